/*
 * Hosts the delivery sequence screen in a Compose navigation graph whose only destination is also
 * its start route. When that destination is composed, it obtains a view model built with the
 * application, hands the screen its combined state flow and a callback for user actions, and
 * collects the view model's navigation events. The view model owns the screen state, and the
 * activity only reacts to navigation events.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.event.NavigationEvent
import net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.event.ObserveAsEvents
import net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.route.DeliverySequenceScreenRoute
import timber.log.Timber

class DeliverySequenceScreenActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            NavHost(navController, DeliverySequenceScreenRoute) {
                composable<DeliverySequenceScreenRoute> {
                    Timber.d("\nonCreate\nDeliverySequenceScreenRoute")
                    val factory = DeliverySequenceScreenViewModelFactory(application)
                    // The viewModels delegate keeps one instance for the activity, so the factory
                    // built above is used only when no instance exists yet, for example after
                    // recomposition or a configuration change.
                    val viewModel: DeliverySequenceScreenViewModel by viewModels { factory }
                    Timber.d("\nonCreate\nDeliverySequenceScreenRouteAfterViewModel")
                    // The screen reads state only from this combined flow and sends every user
                    // action, unchanged, to onUserAction.
                    DeliverySequenceScreen(viewModel.searchScreenCombinedStateFlow,
                        { action ->
                            viewModel.onUserAction(action)
                        })
                    // Back-press events pop the navigation stack, or close the screen when there is
                    // nothing to pop; every other navigation event is only logged.
                    ObserveAsEvents(viewModel.navigationChannelEventFlow) {
                        when (it) {
                            is NavigationEvent.BackPressedInCurrentScreenEvent -> {
                                Timber.d("\nonCreate\nDeliverySequenceScreenRoute\nNavigationEvent.BackPressedInCurrentScreenEvent\nback from screen");
                                // The label is needed because the lambdas' own receivers would
                                // otherwise be taken as this.
                                if (!navController.navigateUp()) this@DeliverySequenceScreenActivity.finish()
                            }

                            else -> {
                                Timber.d("\nonCreate\nDeliverySequenceScreenRoute\nObserveAsEvents\nELSE");
                            }
                        }
                    }
                }
            }
        }
    }
}
