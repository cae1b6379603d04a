package com.tordaria.zabava.dagger.v2.application

/**
 *  Класс интерфейс, который является перекладкой зависимостей.
 */
interface AndroidComponent : IAndroidComponent
