/*
 * Wraps five screen sections as composable lambdas of one shared type that takes padding, the
 * delivery sequence combined state and a UserActionClick callback. Each lambda passes all three
 * arguments, in order and unchanged, to one section composable, so a caller picks a section, or
 * its portrait or landscape form, by choosing a lambda.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.screens.deliverysequence_screen.UserActionClick
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.screens.deliverysequence_screen.DeliverySequenceScreenCombinedState

// Shared composable lambdas for the top, middle and bottom parts of the delivery sequence screen
internal object `ComposableSingletons$DeliverySequenceScreenKt` {
    /**
     * The top section has a single form, while the middle and bottom sections each have portrait
     * and landscape forms.
     */
    internal val lambda_1: @Composable (PaddingValues, DeliverySequenceScreenCombinedState,
                                        (UserActionClick) -> Unit) -> Unit =
        { paddingValues,
          state,
          onActionClick ->
            MainTop(paddingValues, state, onActionClick)
        }

    /**
     * Portrait form of the middle section; lambda_3 is its landscape form.
     */
    internal val lambda_2: @Composable (PaddingValues, DeliverySequenceScreenCombinedState,
                                        (UserActionClick) -> Unit) -> Unit =
        { paddingValues,
          state,
          onActionClick ->
            MiddlePortrait(paddingValues, state, onActionClick)
        }

    /**
     * Landscape form of the middle section, paired with lambda_2.
     */
    internal val lambda_3: @Composable (PaddingValues, DeliverySequenceScreenCombinedState,
                                        (UserActionClick) -> Unit) -> Unit =
        { paddingValues,
          state,
          onActionClick ->
            MiddleLandscape(paddingValues, state, onActionClick)
        }

    /**
     * Portrait form of the bottom section; lambda_5 is its landscape form.
     */
    internal val lambda_4: @Composable (PaddingValues, DeliverySequenceScreenCombinedState,
                                        (UserActionClick) -> Unit) -> Unit =
        { paddingValues,
          state,
          onActionClick ->
            BottomPortrait(paddingValues, state, onActionClick)
        }

    /**
     * Landscape form of the bottom section, paired with lambda_4.
     */
    internal val lambda_5: @Composable (PaddingValues, DeliverySequenceScreenCombinedState,
                                        (UserActionClick) -> Unit) -> Unit =
        { paddingValues,
          state,
          onActionClick ->
            BottomLandscape(paddingValues, state, onActionClick)
        }
}
