package net.melreno.paragonandroid.Screens;

import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;
import java.util.ArrayList;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.PrintTitle;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridgeKt;

import timber.log.Timber;

/**
 * Loading schedule screen. The options button builds a popup whose contents depend on the runtime
 * class name, so the same handler produces one menu for "ViewLoadingSchedule" and a different one
 * for "ViewDeliveryNote".
 */
public class ViewLoadingSchedule extends CalendarActivity implements AsyncTaskReturnInterface,
									BluetoothPrintFragment.OnFragmentInteractionListener {

	protected ArrayList<ScreenLine> screenArray;

	/**
	 * Time of the last accepted menu click, taken from SystemClock.elapsedRealtime(), which is
	 * monotonic and unaffected by wall-clock changes. This one field is shared by every item in
	 * both menus, so any click within 1000 ms of the last accepted one is ignored.
	 */
	private long mLastClickTime = 0;

	private MenuItem itemDeliveryPhoto;
	private MenuItem itemCaptureDeliveryPhoto;
	private MenuItem itemViewDeliveryPhoto;

	/** Handle the options button click and options item select events */
	public void rb_options(final View view) {
		// A new popup is built on every press. Nothing is shown when the class name cannot be
		// read, is empty, or matches neither screen.
		Timber.d("rb_options");
		final Button rb_options = (Button)findViewById(R.id.btn_options_vls);

		ContextThemeWrapper ctw;
		ctw = new ContextThemeWrapper( this, R.style.PopupMenu );
		PopupMenu popupVLS = new PopupMenu(ctw, view);
		MenuInflater menuInflaterVLS = popupVLS.getMenuInflater();

		String currentActivityClassName = null;
		try {
			currentActivityClassName = this.getCurrentActivityClassName();
			Timber.d("rb_options-> the current activity name is: " + "%s", currentActivityClassName);
		} catch (Exception e) {
			Timber.e("rb_options-> get the current activity name is, Exception:\n " + "%s",
					e.getLocalizedMessage());
		}

		if (currentActivityClassName != null && !currentActivityClassName.isEmpty()) {
			if (currentActivityClassName.equalsIgnoreCase("ViewLoadingSchedule")) {
				Timber.d("rb_options-> " + "Option Menu available for ViewLoadingSchedule");
				menuInflaterVLS.inflate(R.menu.loading_schedule_menu, popupVLS.getMenu());
				final Menu lsMenu = popupVLS.getMenu();
				Timber.d("rb_options-> " + "ViewLoadingSchedule Menu, hide some menu items if needed");
				hideMenuItem(lsMenu);
				try {
					final MenuItem itemSetPrintOutput1 =
							lsMenu.findItem(R.id.menuGroupItemSetPrintOutput1_ls);
					final MenuItem itemSetPrintOutput2 =
							lsMenu.findItem(R.id.menuGroupItemSetPrintOutput2_ls);
					String loadingSchedulePrintType =
							SystemParameterHelper
									.getStoredReferenceValue("loadingSchedulePrintType", this);
					// "0" checks the weekly order item and "1" the stock control item. Any other
					// stored value leaves both unchecked. A missing or empty value is written back
					// as "0" so later reads find the default.
					if (loadingSchedulePrintType != null && !loadingSchedulePrintType.isEmpty()) {
						if (loadingSchedulePrintType.equalsIgnoreCase("0")) {
							itemSetPrintOutput1.setChecked(true);
						} else if (loadingSchedulePrintType.equalsIgnoreCase("1")) {
							itemSetPrintOutput2.setChecked(true);
						}
					} else {
						SystemParameterHelper
								.addInformationToSharedPreferences("loadingSchedulePrintType", "0",
										getApplicationContext());
						itemSetPrintOutput1.setChecked(true);
					}
				} catch (Exception ex) {
					Timber.e("rb_options-> set menu item selection, Exception:\n " + "%s",
							ex.getLocalizedMessage());
				}

				MenuItem itemPrintOutput1 = null,
						itemPrintOutput2 = null,
						itemPrintOutput3 = null,
						itemPrintOutput4 = null;
				try {
					itemPrintOutput1 = lsMenu.findItem(R.id.menuGroupItemSetPrintOutput1_vls);
					itemPrintOutput2 = lsMenu.findItem(R.id.menuGroupItemSetPrintOutput2_vls);
					itemPrintOutput3 = lsMenu.findItem(R.id.menuGroupItemSetPrintOutput3_vls);
					itemPrintOutput4 = lsMenu.findItem(R.id.menuGroupItemSetPrintOutput4_vls);
				} catch (Exception ex) {
					Timber.e("rb_options-> associate the menu items use Loading Schedule Menu, Exception:\n " +
							" %s", ex.getLocalizedMessage());
				}
				// -1 means no Print Title row exists for "Loading Schedule". It also stays -1 when
				// the lookup throws.
				Long lngRecordId = Long.valueOf(-1);
				try {
					lngRecordId = PrintTitle.getRecordIdByTitle("Loading Schedule");
				} catch (Exception ex) {
					Timber.e("rb_options-> get print title record id if exist in use Loading Schedule Menu, Exception:" +
							"  %s", ex.getLocalizedMessage());
				}
				// Falls back to 0 if the lookup throws, so a failed read shows the first preset
				// rather than the custom item.
				Integer isCurrentlyCustomSettingInUse = Integer.valueOf(0);
				try {
					// get currently custom setting in use
					isCurrentlyCustomSettingInUse = PrintTitle.getCurrentCustomSettingInUseByTitle("Loading Schedule");
				} catch (Exception ex) {
					Timber.e("rb_options-> get currently custom setting in use Loading Schedule Menu, Exception:" +
							"  %s", ex.getLocalizedMessage());
				}

				Integer currentlyPreSetInUse = Integer.valueOf(0);
				try {
					// get currently pre-set in use
					currentlyPreSetInUse = PrintTitle.getCurrentlyPreSetInUseByTitle("Loading Schedule");
				} catch (Exception ex) {
					Timber.e("rb_options-> get currently pre-set in use Loading Schedule Menu, Exception:" +
							"  %s", ex.getLocalizedMessage());
				}
				try {
					// With no row, item 1 is checked first. initialAllInOne() runs next, then the
					// id is read again. Defaults are saved only if a row now exists; otherwise
					// nothing is stored.
					if (lngRecordId == -1) {
						itemPrintOutput1.setChecked(true);
						// Print Title not yet created
						PrintTypeSize.initialAllInOne();
						lngRecordId = PrintTitle.getRecordIdByTitle("Loading Schedule");
						if (lngRecordId != -1) {
							PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
							// set default
							printTitle.setCurrentlyPreSetInUse(0);
							printTitle.setCurrentlyCustomSettingInUse(0);
							printTitle.save();
							Timber.d("rb_options-> set checked, save default to Print Title, Loading Schedule:" +
									" %s", printTitle.toString());
							PrintTitleBridge printTitleBridge = new PrintTitleBridge();
							// Writes the same preset and custom values into the bridge repository,
							// so both stores hold the same selection.
							PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
									"Loading Schedule",
									0, 0, 1);
						}
					} else {
						// The custom flag takes precedence over the preset: when it is 1, item 4
						// is checked whatever preset is stored. Presets 0, 1 and 2 map to items 1,
						// 2 and 3. Any other value checks nothing.
						final boolean isCustomSettingInUse =
								(isCurrentlyCustomSettingInUse.intValue() == 1);
						if (isCustomSettingInUse) {
							// Custom setting in use
							if (itemPrintOutput4 != null) {
								itemPrintOutput4.setChecked(true);
							}
						} else {
							final int selectedPreSet = currentlyPreSetInUse.intValue();
							if (selectedPreSet == 0) {
								if (itemPrintOutput1 != null) {
									itemPrintOutput1.setChecked(true);
								}

							} else if (selectedPreSet == 1) {
								if (itemPrintOutput2 != null) {
									itemPrintOutput2.setChecked(true);
								}
							} else if (selectedPreSet == 2) {
								if (itemPrintOutput3 != null) {
									itemPrintOutput3.setChecked(true);
								}
							}
						}
					}
				} catch (Exception ex) {
					Timber.e("rb_options-> set check true for previously selected item use Loading Schedule Menu, Exception:" +
							"\n  %s", ex.getLocalizedMessage());
				}
				Timber.d("rb_options-> Loading Schedule Menu, Print Title, \n lngRecordId: %s",
						lngRecordId + "\n isCurrentlyCustomSettingInUse: " + isCurrentlyCustomSettingInUse + "\n currentlyPreSetInUse: " +
								currentlyPreSetInUse);

				popupVLS.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem menuItem) {
						Timber.d("rb_options-> item clicked: %s", menuItem.getTitle());
						// Read again at click time rather than reusing the id read when the menu
						// opened, so a row created in between is found.
						Long lngRecordId = Long.valueOf(-1);
						try {
							lngRecordId = PrintTitle.getRecordIdByTitle("Loading Schedule");
						} catch (Exception ex) {
							Timber.e("rb_options-> get the record id of Print Title, Loading Schedule Menu, Exception:" +
									"\n  %s", ex.getLocalizedMessage());
						}
						switch (menuItem.getItemId()) {
							case R.id.menuGroupItemSetPrintOutput1_vls:
								// Example: with accepted clicks at 5000 ms, a click at 5600 ms is
								// rejected (600 < 1000) and mLastClickTime stays at 5000. A click
								// at 6100 ms is accepted.
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									// set default
									printTitle.setCurrentlyPreSetInUse(0);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save default to Print Title, Loading Schedule" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Loading Schedule",
											0, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save default to Print Title, Loading Schedule Menu, Exception:\n  " +
											"%s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput2_vls:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyPreSetInUse(1);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save option 1 to Print Title, Loading Schedule" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Loading Schedule",
											1, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save no 1 to Print Title, Loading Schedule Menu, Exception:" +
											"\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput3_vls:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyPreSetInUse(2);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save option 2 to Print Title, Loading Schedule" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Loading Schedule",
											2, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save no 2 to Print Title, Loading Schedule Menu, Exception:" +
											"\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput4_vmc:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									// Only the custom flag changes. The stored preset number stays
									// in the row while custom is in use, and the bridge call here
									// carries only the custom flag.
									printTitle.setCurrentlyCustomSettingInUse(1);
									printTitle.save();
									Timber.d("rb_options-> save custom to Print Title, Loading Schedule" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse(
											"Loading Schedule",
											1, 1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save custom to Print Title, Loading Schedule Menu, Exception:" +
											"\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput1_ls: {
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								long startTime = System.currentTimeMillis();
								Timber.d("rb_options-> default selected");
								// The weekly order is rebuilt only when the day name, week-end
								// date and current date are all set and curDate is the current
								// date. Otherwise only the preference below is written.
								if (dname != null && weekEndDate != null && curDate != null) {
									String sDay = dname.toUpperCase();
									if (sDay != null && !sDay.isEmpty()) {
										SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType",
												"0", getApplicationContext());
										if (DateHelper.isSystemParameterDateCurrentDate(curDate)) {
											// A new list replaces the old one only when the old
											// one has lines. An empty list is reused as it is
											// before the weekly order is added.
											if (screenArray != null && !screenArray.isEmpty()) {
												screenArray.clear();
												screenArray = null;
												screenArray = new ArrayList<ScreenLine>();
												Timber.d("rb_options-> default selected, clear and null the " +
														"screen array");
											}
											// loadingSchedule: display order for selected date
											addWeeklyOrderToScreenArray(sDay, weekEndDate);
											Timber.d("rb_options-> default selected, before notify");
											// Called after the list is filled so the display shows
											// the new lines.
											refresh();
											Timber.d("rb_options-> default selected, adapter was notify");
										}
									}
								}
								// Written again here so the stored type is "0" even when the date
								// checks above skipped the rebuild.
								SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType",
										"0", getApplicationContext());
								// Elapsed milliseconds. Multiplying by 0.001 gives seconds, e.g.
								// 1500 ms is logged as 1.5 seconds.
								long timeSpent = System.currentTimeMillis() - startTime;
								String CurrentActivityName = null;
								try {
									CurrentActivityName = getCurrentActivityClassName();
								} catch (Exception e) {
									Timber.e("rb_options-> default, get the current activity name is, Exception:\n " +
											"%s", e.getLocalizedMessage());
								}
								if (CurrentActivityName != null && !CurrentActivityName.isEmpty()) {
									Timber.d("rb_options-> " + CurrentActivityName + " default, takes: " + (timeSpent *
											0.001) + " seconds");
								} else {
									Timber.d("rb_options-> default, takes: " + (timeSpent *
											0.001) + " seconds");
								}
								return true;
							}
							case R.id.menuGroupItemSetPrintOutput2_ls: {
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								long startTimeStockControl = System.currentTimeMillis();
								Timber.d("rb_options-> stock control selected");
								if (dname != null && weekEndDate != null && curDate != null) {
									String sDay = dname.toUpperCase();
									if (sDay != null && !sDay.isEmpty()
											&& DateHelper.isSystemParameterDateCurrentDate(curDate)) {
										// Stock control falls back to the weekly order when its
										// button is not activated or its model is empty. "0" is
										// stored so the saved type matches the list actually
										// shown.
										if (!StockControlModel.isStockControlButtonActivated()
												|| StockControlModel.isStockControlModelEmpty()) {
											SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType",
													"0", getApplicationContext());
											if (screenArray != null && !screenArray.isEmpty()) {
												screenArray.clear();
												screenArray = null;
												screenArray = new ArrayList<ScreenLine>();
												Timber.d("rb_options-> stock control selected but weekly order used, " +
														"clear and null the screen array");
											}
											// loadingSchedule: display order for selected date
											addWeeklyOrderToScreenArray(sDay, weekEndDate);
											Timber.d("rb_options-> stock control selected but weekly order used, " +
													"before notify");
											refresh();
											Timber.d("rb_options-> stock control selected but weekly order used, " +
													"adapter was notify");
										} else {
											if (StockControlModel.isStockControlButtonActivated()
													&& !StockControlModel.isStockControlModelEmpty()) {
												// "1" is stored only when stock control data is
												// really placed on screen.
												SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType",
														"1", getApplicationContext());
												if (screenArray != null && !screenArray.isEmpty()) {
													screenArray.clear();
													screenArray = null;
													screenArray = new ArrayList<ScreenLine>();
													Timber.d("rb_options-> stock control selected, clear and null the " +
															"screen array");
												}

												addStockControlModelDataToScreenArray();

												Timber.d("rb_options-> stock control selected, before notify");
												refresh();
												Timber.d("rb_options-> stock control selected, adapter was notify");
											}
										}
									}
								}
								long timeSpentStockControl = System.currentTimeMillis() - startTimeStockControl;
								Timber.d("rb_options-> stock control, takes: "
										+ (timeSpentStockControl *
										0.001) + " seconds");
								String currentActivityName = null;
								try {
									currentActivityName = getCurrentActivityClassName();
								} catch (Exception e) {
									Timber.e("rb_options-> stock control, get the current activity name is, Exception:\n " +
											"%s", e.getLocalizedMessage());
								}
								if (currentActivityName != null && !currentActivityName.isEmpty()) {
									Timber.d("rb_options-> " + currentActivityName + " stock control, takes: "
											+ (timeSpentStockControl * 0.001) + " seconds");
								} else {
									Timber.d("rb_options-> stock control, takes: "
											+ (timeSpentStockControl * 0.001) + " seconds");
								}
								return true;
							}
						}
						// Any item not handled above reports the click as not consumed.
						return false;
					}
				});
				popupVLS.show();
			}

			// A separate if rather than else; the two names differ, so at most one of the two
			// blocks runs for a given class name.
			if (currentActivityClassName.equalsIgnoreCase("ViewDeliveryNote")) {
				Timber.d("rb_options-> " + "Option Menu available for ViewDeliveryNote");
				menuInflaterVLS.inflate(R.menu.view_loading_schedule_menu, popupVLS.getMenu());
				final Menu vlsMenu = popupVLS.getMenu();
				Timber.d("rb_options-> " + "ViewDeliveryNote Menu, hide some menu items if needed");

				Long lngRecordId = Long.valueOf(-1);
				try {
					lngRecordId = PrintTitle.getRecordIdByTitle("Delivery Note");
				} catch (Exception ex) {
					Timber.e("rb_options-> get print title record id if exist in use ViewDeliveryNote Menu" +
							", Exception:  %s", ex.getLocalizedMessage());
				}
				Integer isCurrentlyCustomSettingInUse = Integer.valueOf(0);
				try {
					// get currently custom setting in use
					isCurrentlyCustomSettingInUse = PrintTitle.getCurrentCustomSettingInUseByTitle("Delivery Note");
				} catch (Exception ex) {
					Timber.e("rb_options-> get currently custom setting in use ViewDeliveryNote Menu, Exception:" +
							"  %s", ex.getLocalizedMessage());
				}

				Integer currentlyPreSetInUse = Integer.valueOf(0);
				try {
					// get currently pre-set in use
					currentlyPreSetInUse = PrintTitle.getCurrentlyPreSetInUseByTitle("Delivery Note");
				} catch (Exception ex) {
					Timber.e("rb_options-> get currently pre-set in use ViewDeliveryNote Menu" +
							", Exception:  %s", ex.getLocalizedMessage());
				}

				MenuItem itemPrintOutput1 = null,
						itemPrintOutput2 = null,
						itemPrintOutput3 = null,
						itemPrintOutput4 = null;
				// The fields are cleared before the lookup, so a failed findItem does not leave
				// items from an earlier popup in place.
				itemDeliveryPhoto = null;
				itemCaptureDeliveryPhoto = null;
				itemViewDeliveryPhoto = null;
				try {
					itemPrintOutput1 = vlsMenu.findItem(R.id.menuGroupItemSetPrintOutput1_dn);
					itemPrintOutput2 = vlsMenu.findItem(R.id.menuGroupItemSetPrintOutput2_dn);
					itemPrintOutput3 = vlsMenu.findItem(R.id.menuGroupItemSetPrintOutput3_dn);
					itemPrintOutput4 = vlsMenu.findItem(R.id.menuGroupItemSetPrintOutput4_dn);
					itemDeliveryPhoto = vlsMenu.findItem(R.id.itemDeliveryPhoto_dn);
					itemCaptureDeliveryPhoto = vlsMenu.findItem(R.id.itemCaptureDeliveryPhoto);
					itemViewDeliveryPhoto = vlsMenu.findItem(R.id.menuGroupItemViewDeliveryPhoto_dn);

				} catch (Exception ex) {
					Timber.e("rb_options-> associate the menu items use ViewDeliveryNote Menu, Exception:\n " +
							" %s", ex.getLocalizedMessage());
				}

				// Runs after the photo item fields point at this popup's items and before the
				// print output check marks are set.
				onOptionsButtonClick();

				try {
					// Same rule as the loading schedule menu, keyed on "Delivery Note": a missing
					// row triggers initialAllInOne() and a second lookup before any defaults are
					// saved.
					if (lngRecordId == -1) {
						itemPrintOutput1.setChecked(true);
						// Print Title not yet created
						PrintTypeSize.initialAllInOne();
						lngRecordId = PrintTitle.getRecordIdByTitle("Delivery Note");
						if (lngRecordId != -1) {
							PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
							// set default
							printTitle.setCurrentlyPreSetInUse(0);
							printTitle.setCurrentlyCustomSettingInUse(0);
							printTitle.save();
							Timber.d("rb_options-> set checked, save default to Print Title, ViewDeliveryNote:" +
									" %s", printTitle.toString());
							PrintTitleBridge printTitleBridge = new PrintTitleBridge();
							PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
									"Delivery Note",
									0, 0,1);
						}
					} else {
						final boolean isCustomSettingInUse =
								(isCurrentlyCustomSettingInUse.intValue() == 1);
						if (isCustomSettingInUse) {
							// Custom setting in use
							if (itemPrintOutput4 != null) {
								itemPrintOutput4.setChecked(true);
							}
						} else {
							final int selectedPreSet = currentlyPreSetInUse.intValue();
							if (selectedPreSet == 0) {
								if (itemPrintOutput1 != null) {
									itemPrintOutput1.setChecked(true);
								}
							} else if (selectedPreSet == 1) {
								if (itemPrintOutput2 != null) {
									itemPrintOutput2.setChecked(true);
								}
							} else if (selectedPreSet == 2) {
								if (itemPrintOutput3 != null) {
									itemPrintOutput3.setChecked(true);
								}
							}
						}
					}
				} catch (Exception ex) {
					Timber.e("rb_options-> set check true for previously selected item use ViewDeliveryNote Menu," +
							" Exception:\n  %s", ex.getLocalizedMessage());
				}

				popupVLS.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem menuItem) {
						Timber.d("rb_options-> ViewDeliveryNote item clicked: %s", menuItem.getTitle());
						// Looked up on every click, including the photo items, which do not use
						// it.
						Long lngRecordId = Long.valueOf(-1);
						try {
							lngRecordId = PrintTitle.getRecordIdByTitle("Delivery Note");
						} catch (Exception ex) {
							Timber.e("rb_options-> get the record id of Print Title, ViewDeliveryNote Menu," +
									" Exception:\n  %s", ex.getLocalizedMessage());
						}
						switch (menuItem.getItemId()) {
							case R.id.menuGroupItemSetPrintOutput1_dn:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									// set default
									printTitle.setCurrentlyPreSetInUse(0);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save default to Print Title, ViewDeliveryNote: %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Delivery Note",
											0, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save default to Print Title, ViewDeliveryNote Menu," +
											" Exception:\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput2_dn:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyPreSetInUse(1);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save option 1 to Print Title, ViewDeliveryNote" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Delivery Note",
											1, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save no 1 to Print Title, ViewDeliveryNote Menu, Exception:" +
											"\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput3_dn:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyPreSetInUse(2);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save option 2 to Print Title, ViewDeliveryNote" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Delivery Note",
											2, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save no 2 to Print Title, ViewDeliveryNote Menu," +
											" Exception:\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput4_dn:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyCustomSettingInUse(1);
									printTitle.save();
									Timber.d("rb_options-> save custom to Print Title, ViewDeliveryNote" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse(
											"Delivery Note",
											1, 1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save custom to Print Title, ViewDeliveryNote Menu," +
											" Exception:\n  %s", ex.getLocalizedMessage());
								}
								return true;
							// Photo actions go through the same 1000 ms debounce as the print
							// output items, so a photo click soon after a print choice is ignored.
							case R.id.itemCaptureDeliveryPhoto:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								// The handler runs before the log line. An exception it throws is
								// not caught by the try below.
								onCaptureDeliveryPhotoClick();
								try {
									Timber.d("\nrb_options\nCapture Delivery Photo");
								} catch (Exception ex) {
									Timber.e("\nrb_options\nCapture Delivery PhotoMenu, Exception:\n  %s",
											ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemViewDeliveryPhoto_dn:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								onViewDeliveryPhotoClick();
								try {
									Timber.d("\nrb_options\nView Delivery Photo");
								} catch (Exception ex) {
									Timber.e("\nrb_options\nView Delivery PhotoMenu, Exception:\n  %s",
											ex.getLocalizedMessage());
								}
								return true;
						}
						return false;
					}
				});
				popupVLS.show();
			}
		}
	}

}
