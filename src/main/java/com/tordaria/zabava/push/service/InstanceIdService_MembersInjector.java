/*
 * Assigns the Firebase Cloud Messaging interactor to an InstanceIdService's field directly. Until
 * it runs, that field keeps whatever value the service already had.
 */
package com.tordaria.zabava.push.service;

import com.tordaria.zabava.interactors.fcm.FirebaseCloudMessagingInteractor;

public final class InstanceIdService_MembersInjector {

  public static void injectFirebaseInteractor(InstanceIdService instance,
      FirebaseCloudMessagingInteractor firebaseInteractor) {
    instance.firebaseInteractor = firebaseInteractor;
  }
}
