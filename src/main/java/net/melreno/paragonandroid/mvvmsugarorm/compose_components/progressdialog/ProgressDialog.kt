/*
 * Draws a dark, centred box holding a scrollable stack of progress panels, and draws nothing at
 * all unless wholeProgressDialogVisible is true. ProgressDialogScreen fills a LazyColumn with an
 * optional ProgressDialogTop header followed by one ProgressDialog panel for each
 * ProgressDialogData, copying each field into the matching parameter. Every piece of text and the
 * bar has its own visibility flag, so callers control exactly what appears. Whenever the number of
 * panels changes, the list animates to the last panel, and the target index accounts for the
 * header row. The previews render each composable with fixed sample values.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog.ProgressDialogData
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog.ProgressDialogTopLayerData

/**
 * Composable function to render a progress dialog on the screen.
 *
 * @param progressDialogTopLayerData Data for the top layer of the progress dialog.
 * @param progressDialogsList List of data objects for individual progress items.
 */
@Composable
fun ProgressDialogScreen(
    progressDialogTopLayerData: ProgressDialogTopLayerData,
    progressDialogsList: List<ProgressDialogData>
) {
    // Remember the state of the LazyColumn and a coroutine scope for later use.
    val state = rememberLazyListState()
    // This scope is tied to ProgressDialogScreen's place in composition, and the auto-scroll below
    // runs its animation in it.
    val coroutineScope = rememberCoroutineScope()

    // Only render if the whole progress dialog is visible.
    if (progressDialogTopLayerData.wholeProgressDialogVisible) {
        // Screen layout - contains overlay and center content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Transparent),
            contentAlignment = Alignment.Center
        ) {
            // Actual central screen layout containing the LazyColumn with progress items.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .fillMaxHeight(0.8f)
                    .wrapContentHeight()
                    .background(colorResource(id = R.color.black_33))
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // LazyColumn to display the top layer and progress items.
                LazyColumn(
                    modifier = Modifier.wrapContentHeight(),
                    state = state,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // If the top layer is visible, add its content.
                    if (progressDialogTopLayerData.progressDialogTopLayerVisible) {
                        // When shown, the header takes LazyColumn index 0 and pushes every
                        // progress item down by one, which is why the scroll target below adds 1.
                        item {
                            // The arguments are positional and follow ProgressDialogTop's
                            // parameter order: title, description, titleVisible,
                            // descriptionVisible.
                            ProgressDialogTop(
                                progressDialogTopLayerData.title,
                                progressDialogTopLayerData.description,
                                progressDialogTopLayerData.titleVisible,
                                progressDialogTopLayerData.descriptionVisible
                            )
                        }
                    }

                    // Add each progress item from the list.
                    items(progressDialogsList) { progressDialogData ->
                        ProgressDialog(
                            title = progressDialogData.title,
                            description = progressDialogData.description,
                            percentText = progressDialogData.percentText,
                            countText = progressDialogData.countText,
                            progress = progressDialogData.progress,
                            progressColor = progressDialogData.progressColor,
                            titleVisible = progressDialogData.titleVisible,
                            descriptionVisible = progressDialogData.descriptionVisible,
                            percentVisible = progressDialogData.percentVisible,
                            countVisible = progressDialogData.countVisible,
                            showProgressBar = progressDialogData.showProgressBar
                        )
                    }
                }

                // Automatically scroll to the end of the list when the number of items changes.
                LaunchedEffect(progressDialogsList.size) {
                    // The effect restarts only when the list size changes, so a panel whose fields
                    // update in place, such as its progress, does not trigger a scroll.
                    coroutineScope.launch {
                        // Without this guard, an empty list would give index -1 with no header, or
                        // point at the header itself when the header is visible.
                        if (progressDialogsList.isNotEmpty()) {
                            // This is the index of the last progress panel. With 3 items and the
                            // header visible, it is 3 - 1 + 1 = 3. With no header, it is 2.
                            state.animateScrollToItem(
                                progressDialogsList.size - 1 +
                                    if (progressDialogTopLayerData.progressDialogTopLayerVisible) 1 else 0
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the header block as centred, full-width title and description lines on the dark
 * background. If both flags are false, it produces an empty zero-height column, but that column
 * still takes a LazyColumn slot when the caller adds it.
 */
@Composable
fun ProgressDialogTop(
    title: String = "",
    description: String = "",
    titleVisible: Boolean = false,
    descriptionVisible: Boolean = false
) {
    // The 2dp gap only appears when both the title and the description are shown.
    val gravitySetup = Arrangement.spacedBy(2.dp)
    // Screen layout
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = gravitySetup,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        if (titleVisible) {
            // Because of fillMaxWidth, the background strip and the centred text span the whole
            // width of the dialog, not just the width of the words.
            Text(
                text = title,
                modifier = Modifier
                    .background(colorResource(id = R.color.black_33))
                    .fillMaxWidth(),
                color = colorResource(id = R.color.green_background),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }

        // Description
        if (descriptionVisible) {
            // The description is styled like the title but is 2sp smaller, and longer text wraps
            // onto more centred lines.
            Text(
                text = description,
                modifier = Modifier
                    .background(colorResource(id = R.color.black_33))
                    .fillMaxWidth(),
                color = colorResource(id = R.color.green_background),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }

}

/**
 * Renders one panel in three layers: a title/description row, an optional bar, and a percent/count
 * row. percentText and countText are shown exactly as given and are never derived from progress,
 * so the caller keeps them consistent. progressColor is a packed ARGB Int and has no default, so
 * every caller must supply it.
 */
@Composable
fun ProgressDialog(
    title: String = "",
    description: String = "",
    percentText: String = "",
    countText: String = "",
    progress: Float = 0.0f,
    progressColor: Int,
    titleVisible: Boolean = false,
    descriptionVisible: Boolean = false,
    percentVisible: Boolean = false,
    countVisible: Boolean = false,
    showProgressBar: Boolean = false
) {
    // Top and bottom box layout setups
    val dialogSectionUpperLowerBackground = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(colorResource(id = R.color.black_33))

    // Screen layout
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // First visible top layer with title and description
        Box(
            modifier = dialogSectionUpperLowerBackground,
            contentAlignment = Alignment.Center
        ) {
            // SpaceBetween places the first child at the start and the second at the end, so the
            // title sits on the left and the description on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This wrapper stays in the row even when the title is hidden, so the description
                // remains the second child and stays right-aligned.
                Column(
                    modifier = Modifier.padding(0.dp)
                ) {
                    // Title
                    if (titleVisible) {
                        // The padding is on the text itself, so a hidden title leaves no leftover
                        // indent.
                        Text(
                            text = title,
                            modifier = Modifier.padding(start = 8.dp),
                            color = colorResource(id = R.color.white_text),
                            fontSize = 12.sp
                        )
                    }
                }

                // Description
                if (descriptionVisible) {
                    // The 8dp end padding keeps the right-aligned text off the box edge.
                    Text(
                        text = description,
                        modifier = Modifier.padding(end = 8.dp),
                        color = colorResource(id = R.color.white_text),
                        fontSize = 12.sp
                    )

                }
            }
        }

        // Progress bar
        if (showProgressBar) {
            // progress is a fraction, so 0.6f fills 60% of the width. The track is transparent, so
            // the unfilled part shows whatever lies behind it. When showProgressBar is false, the
            // two text rows sit directly on top of each other.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp),
                color = Color(progressColor),
                trackColor = Transparent,
                strokeCap = StrokeCap.Round
            )
        }

        // Second visible bottom layer with percent text and count text
        Box(
            modifier = dialogSectionUpperLowerBackground,
            contentAlignment = Alignment.Center
        ) {
            // This row mirrors the upper row: percent on the left, count on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the title column, the start padding sits on this wrapper, so the 8dp
                // inset remains even when the percent text is hidden.
                Column(
                    modifier = Modifier.padding(start = 8.dp)
                ) {
                    // Percent text
                    if (percentVisible) {
                        // The text has no padding of its own because the surrounding column
                        // already supplies the start inset.
                        Text(
                            text = percentText,
                            color = colorResource(id = R.color.white_text),
                            fontSize = 12.sp
                        )
                    }
                }

                // Count text
                if (countVisible) {
                    // If countVisible is false, the row contains only the percent column at the
                    // start.
                    Text(
                        text = countText,
                        modifier = Modifier.padding(end = 8.dp),
                        color = colorResource(id = R.color.white_text),
                        fontSize = 12.sp
                    )

                }
            }
        }
    }
}


/**
 * This is a design-time preview of the header with both lines visible.
 */
@Preview
@Composable
private fun ProgressDialogTopPreview() {
    // Title and description are passed positionally, and the flags are passed by name.
    ProgressDialogTop(
        "In Progress",
        "Processing Start Session",
        titleVisible = true,
        descriptionVisible = true
    )
}

/**
 * This is a design-time preview of a single panel with every element switched on.
 */
@Preview
@Composable
private fun PreviewProgressDialog() {
    // The bar fills to 60% while the label reads 12%, which shows that the bar and the text are
    // independent inputs.
    ProgressDialog(
        title = "Removing records from DB",
        description = "Removing...",
        percentText = "12%",
        countText = "12/100",
        progress = 0.6f,
        progressColor = colorResource(id = R.color.green_background).toArgb(),
        titleVisible = true,
        descriptionVisible = true,
        percentVisible = true,
        countVisible = true,
        showProgressBar = true

    )
}

/**
 * This is a preview of the full screen with the header and three panels, so the auto-scroll
 * targets index 3.
 */
@Preview
@Composable
private fun PreviewProgressDialogScreen() {
    // The arguments are positional, so their order must match the order of
    // ProgressDialogTopLayerData's constructor parameters.
    val data = ProgressDialogTopLayerData(
        true
        , true,
        "Title for the whole Progress",
        "Description for the whole Progress is a long text that should be on multiple lines ",
        true,
        true
    )
    // The array is spread into a List by listOf(*datas), because ProgressDialogScreen takes a
    // List. Each entry hides its description, so only the title appears in each upper row.
    val datas = arrayOf(
        ProgressDialogData(
            title = "Removing records from DB",
            description = "Removing...",
            percentText = "10%",
            countText = "10/100",
            progress = 0.1f,
            progressColor = colorResource(id = R.color.orange).toArgb(),
            titleVisible = true,
            descriptionVisible = false,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),
        ProgressDialogData(
            title = "Saving User data",
            description = "Saving...",
            percentText = "80%",
            countText = "80/100",
            progress = 0.8f,
            progressColor = colorResource(id = R.color.red_currant_red).toArgb(),
            titleVisible = true,
            descriptionVisible = false,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),
        ProgressDialogData(
            title = "Downloading Customer data",
            description = "Downloading...",
            percentText = "50%",
            countText = "50/100",
            progress = 0.5f,
            progressColor = colorResource(id = R.color.green_background).toArgb(),
            titleVisible = true,
            descriptionVisible = false,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        )
    )

    // Render the progress dialog screen with the sample data defined above.
    ProgressDialogScreen(data, listOf(*datas))
}
