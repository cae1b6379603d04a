/*
 * Dagger Factory for PopupFactory. Its get gathers an ActivityHolder, a Router, an
 * ItemViewClickedListener and a ReminderNotificationManager from four Providers and passes them in
 * that order to the static ActivityModule.providePopupFactory. It keeps no ActivityModule
 * reference, as the module method it calls is static.
 */
package com.tordaria.zabava.dagger.activity;

import com.tordaria.zabava.push.PopupFactory;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationManager;
import com.tordaria.zabava.utils.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePopupFactoryFactory implements Factory<PopupFactory> {
    private final Provider<ActivityHolder> activityHolderProvider;
    private final Provider<Router> routerProvider;
    private final Provider<ItemViewClickedListener> itemViewClickedListenerProvider;
    private final Provider<ReminderNotificationManager> reminderNotificationManagerProvider;

    private ActivityModule_ProvidePopupFactoryFactory(Provider<ActivityHolder> activityHolderProvider, Provider<Router> routerProvider, Provider<ItemViewClickedListener> itemViewClickedListenerProvider, Provider<ReminderNotificationManager> reminderNotificationManagerProvider) {
        this.activityHolderProvider = activityHolderProvider;
        this.routerProvider = routerProvider;
        this.itemViewClickedListenerProvider = itemViewClickedListenerProvider;
        this.reminderNotificationManagerProvider = reminderNotificationManagerProvider;
    }

    public static ActivityModule_ProvidePopupFactoryFactory create(Provider<ActivityHolder> activityHolderProvider, Provider<Router> routerProvider, Provider<ItemViewClickedListener> itemViewClickedListenerProvider, Provider<ReminderNotificationManager> reminderNotificationManagerProvider) {
        return new ActivityModule_ProvidePopupFactoryFactory(activityHolderProvider, routerProvider, itemViewClickedListenerProvider, reminderNotificationManagerProvider);
    }

    /**
     * Shared by get and by callers that already hold the four instances.
     * Preconditions.checkNotNull throws NullPointerException with the message below if the module
     * returns null, and the arguments pass through unchecked.
     */
    public static PopupFactory providePopupFactory(ActivityHolder activityHolder, Router router, ItemViewClickedListener itemViewClickedListener, ReminderNotificationManager reminderNotificationManager) {
        return Preconditions.checkNotNull(ActivityModule.providePopupFactory(activityHolder, router, itemViewClickedListener, reminderNotificationManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final PopupFactory get() {
        // Every get resolves all four Providers anew, so the listener and notification manager
        // used may be new objects each time unless their Providers cache them.
        return providePopupFactory(this.activityHolderProvider.get(), this.routerProvider.get(), this.itemViewClickedListenerProvider.get(), this.reminderNotificationManagerProvider.get());
    }
}
