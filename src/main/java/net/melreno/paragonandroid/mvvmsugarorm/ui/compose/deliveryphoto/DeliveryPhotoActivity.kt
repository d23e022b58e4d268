/*
 * Runs a two-screen Compose navigation flow for delivery photos inside one activity. The URN and
 * delivery note number are read from the launching intent's extras. They are handed to the photo
 * screen's view model whenever the route's own arguments are empty, which is the case at the start
 * destination. That view model sends navigation events through a flow. A details event pushes the
 * details route carrying the URN, delivery note number and image name, and an end event finishes
 * the activity. The details view model sends a back event that pops the stack back to the photo
 * screen.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import kotlinx.serialization.ExperimentalSerializationApi
import net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.event.NavigationEvent
import net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.event.ObserveAsEvents
import net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.route.DeliveryPhotoDetailsScreenRoute
import net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.route.DeliveryPhotoScreenRoute
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotodetailsscreen.DeliveryPhotoDetailsScreen
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotodetailsscreen.DeliveryPhotoDetailsScreenViewModel
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotodetailsscreen.DeliveryPhotoDetailsScreenViewModelFactory
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotoscreen.DeliveryPhotoScreen
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotoscreen.DeliveryPhotoScreenViewModel
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotoscreen.DeliveryPhotoScreenViewModelFactory
import timber.log.Timber

class DeliveryPhotoActivity : ComponentActivity() {

    /**
     * The API 26 requirement sits on onCreate itself, so it applies to everything composed below.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The safe cast yields null when the composition context is not an Activity, and both
            // extras then fall back to empty strings.
            val context = LocalContext.current as? Activity
            // A missing extra becomes an empty string rather than null, which keeps the fallback
            // checks below to simple emptiness tests.
            val intentUrn = context?.intent?.getStringExtra("URN")?:""
            val intentDeliveryNoteNumber = context?.intent?.getStringExtra("DELIVERY_NOTE_NUMBER")?:""

            val navController = rememberNavController()
            // The start destination carries two empty strings, so on first launch the photo screen
            // always takes its values from the intent extras.
            NavHost(
                navController = navController,
                startDestination =  DeliveryPhotoScreenRoute("","")
            ) {
                composable<DeliveryPhotoScreenRoute> {
                    // toRoute decodes the back stack entry's arguments back into the serializable
                    // route class.
                    val args = it.toRoute<DeliveryPhotoScreenRoute>()

                    val urn = args.urn
                    val deliveryNoteNumber = args.deliveryNoteNumber

                    // Route values win; fall back to the intent extras when empty
                    val routeUrn = if(urn.isNullOrEmpty()) intentUrn else urn
                    // For example, route values ("", "") with intent extras URN "U1" and note "N1"
                    // give routeUrn "U1" and routeDeliveryNoteNumber "N1".
                    val routeDeliveryNoteNumber = if(deliveryNoteNumber.isNullOrEmpty()) intentDeliveryNoteNumber else deliveryNoteNumber

                    val factory = DeliveryPhotoScreenViewModelFactory(
                        application,
                        routeUrn,
                        routeDeliveryNoteNumber)
                    // The viewModels delegate is scoped to the activity, not to the navigation
                    // entry. The factory only runs when no model of this class exists yet, so
                    // later compositions reuse the first model and keep the URN and note number it
                    // was built with.
                    val model: DeliveryPhotoScreenViewModel by viewModels { factory }

                    Timber.d("\nonCreate\nDeliveryPhotoScreenRoute\nurn: $routeUrn, delivery note number: $routeDeliveryNoteNumber \nview model factory and view model is build")

                    // The callbacks are method references into the view model. Their effects come
                    // back either as screen state or as events on the navigation flow observed
                    // below.
                    DeliveryPhotoScreen(
                        screenState = model.deliveryPhotoScreenState,
                        onPrevClick = model::prevBitmap,
                        onNextClick = model::nextBitmap,
                        onCancelClick = model::onCancelClick,
                        onDetailClick = model::onDetailClick
                    )

                    Timber.d("\nonCreate\nDeliveryPhotoScreenRoute\nurn: $routeUrn, delivery note number: $routeDeliveryNoteNumber \nview model factory and view model is build\n DeliveryPhotoScreen is build")

                    // Navigation is triggered here from events the view model emits, not directly
                    // from the screen's click handlers.
                    ObserveAsEvents(model.deliveryPhotoScreenNavigationChannelEventFlow) { event ->
                        when (event) {
                            is NavigationEvent.DeliveryPhotoDetailsScreenEvent -> {
                                Timber.d("\nonCreate\nNavigationEvent.DeliveryPhotoDetailsScreenEvent\nto Send: urn: ${event.urn}, image name: ${event.imageName}")

                                val imageName = event.imageName

                                val sendUrn = event.urn
                                val sendDeliveryNoteNumber = event.deliveryNoteNumber

                                // Pushing the details route keeps the photo screen on the back
                                // stack, and its activity-scoped model is still there when the
                                // user returns.
                                navController.navigate(
                                    DeliveryPhotoDetailsScreenRoute(
                                        urn = sendUrn,
                                        deliveryNoteNumber = sendDeliveryNoteNumber,
                                        imageName = imageName
                                    )
                                )


                            }
                            is NavigationEvent.EndCurrentActivityEvent -> {
                                Timber.d("\nonCreate\nNavigationEvent.EndCurrentActivityEvent\nend this activity")
                                // The qualified this is needed inside the lambda. The call
                                // finishes the whole activity rather than popping one screen.
                                this@DeliveryPhotoActivity.finish()
                            }
                            else -> {
                                // Any other event type is only logged and causes no navigation.
                                Timber.d("\nonCreate\nDeliveryPhotoScreenRoute\nObserveAsEvents\nELSE")
                            }

                        }
                    }


                }
                composable<DeliveryPhotoDetailsScreenRoute> {
                    val args = it.toRoute<DeliveryPhotoDetailsScreenRoute>()

                    Timber.d("\nonCreate\nDeliveryPhotoDetailsScreenRouteAfterArgs\nurn: ${args.urn}\ndelivery note number: ${args.deliveryNoteNumber}\nimage name: ${args.imageName}  ")


                    // This factory receives only the application. The URN, note number and image
                    // name reach the details screen as direct parameters instead.
                    val factory = DeliveryPhotoDetailsScreenViewModelFactory(application)
                    // This model is also activity-scoped, so reopening details for another image
                    // reuses the same instance.
                    val model: DeliveryPhotoDetailsScreenViewModel by viewModels { factory }

                    Timber.d("\nonCreate\nDeliveryPhotoDetailsScreenRouteAfterViewModel\nurn: ${args.urn}\ndelivery note number: ${args.deliveryNoteNumber}\nimage name: ${args.imageName}  \nview model factory and view model is build")

                    DeliveryPhotoDetailsScreen(
                        urn = args.urn,
                        imageName = args.imageName,
                        deliveryNoteNumber = args.deliveryNoteNumber,
                        screenState = model.deliveryPhotoDetailsScreenState,
                        onBackClick = model::onBackClick,
                        onUpdateData = model::onUpdateData,
                        switchLoadingStatus = model::switchLoadingStatus
                    )

                    ObserveAsEvents(model.deliveryPhotoDetailsScreenNavigationChannelEventFlow) { event ->
                        when (event) {
                            is NavigationEvent.BackPressedInCurrentScreenEvent -> {
                                Timber.d("\nonCreate\nDeliveryPhotoDetailsScreenRoute\nNavigationEvent.BackPressedInCurrentScreenEvent\nback from screen")

                                // navigateUp pops the details entry, returning to the photo screen
                                // beneath it.
                                navController.navigateUp()

                            }
                            else -> {
                                Timber.d("\nonCreate\nDeliveryPhotoDetailsScreenRoute\nObserveAsEvents\nELSE")
                            }

                        }
                    }
                }
            }
        }
    }
}
