/*
 * Resolves a data-binding layout to its generated binding class. A static SparseIntArray turns
 * R.layout ids into local ids 1 to 8. getDataBinder switches on that local id, then matches the
 * root view's tag against the tags of that layout's variants before it constructs the binding.
 * getLayoutId goes the other way, from a tag string to the R.layout id, and convertBrIdToString
 * turns a BR id into its name. Every table is filled in a static initialiser and only read after
 * that.
 */
package net.melreno.paragonandroid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.melreno.paragonandroid.databinding.ActivityBackupUploadMainLayoutBindingImpl;
import net.melreno.paragonandroid.databinding.ActivityCaptureImageBindingImpl;
import net.melreno.paragonandroid.databinding.ActivityDeliveryDropListsBindingImpl;
import net.melreno.paragonandroid.databinding.ActivityScreenshotBindingImpl;
import net.melreno.paragonandroid.databinding.FragmentMultipurposeDialogBindingImpl;
import net.melreno.paragonandroid.databinding.FragmentMultipurposeDialogBindingSw360dpImpl;
import net.melreno.paragonandroid.databinding.FragmentMultipurposeDialogBindingSw361dpImpl;
import net.melreno.paragonandroid.databinding.ItemSingleChoiceForMultipurposeDialogFragmentBindingImpl;
import net.melreno.paragonandroid.databinding.ProductActivityMainLayoutBindingImpl;
import net.melreno.paragonandroid.databinding.ProductGroupActivityMainLayoutBindingImpl;

/**
 * Written by hand as the data-binding compiler would generate it: maps each data-binding layout, by
 * the tag its root carries, to the binding class DataBindingUtil must create.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that the layout is not one of this mapper's.
   */
  private static final int LAYOUT_ACTIVITYBACKUPUPLOADMAINLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYCAPTUREIMAGE = 2;

  private static final int LAYOUT_ACTIVITYDELIVERYDROPLISTS = 3;

  private static final int LAYOUT_ACTIVITYSCREENSHOT = 4;

  private static final int LAYOUT_FRAGMENTMULTIPURPOSEDIALOG = 5;

  private static final int LAYOUT_ITEMSINGLECHOICEFORMULTIPURPOSEDIALOGFRAGMENT = 6;

  private static final int LAYOUT_PRODUCTACTIVITYMAINLAYOUT = 7;

  private static final int LAYOUT_PRODUCTGROUPACTIVITYMAINLAYOUT = 8;

  /**
   * Initial capacity 8, one entry per layout. The three fragment_multipurpose_dialog variants
   * share one R.layout id, so they take a single entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Keys are R.layout ids and values are the local constants above, which the switch in
    // getDataBinder matches on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.melreno.paragonandroid.R.layout.activity_backup_upload_main_layout, LAYOUT_ACTIVITYBACKUPUPLOADMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.melreno.paragonandroid.R.layout.activity_capture_image, LAYOUT_ACTIVITYCAPTUREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.melreno.paragonandroid.R.layout.activity_delivery_drop_lists, LAYOUT_ACTIVITYDELIVERYDROPLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.melreno.paragonandroid.R.layout.activity_screenshot, LAYOUT_ACTIVITYSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.melreno.paragonandroid.R.layout.fragment_multipurpose_dialog, LAYOUT_FRAGMENTMULTIPURPOSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.melreno.paragonandroid.R.layout.item_single_choice_for_multipurpose_dialog_fragment, LAYOUT_ITEMSINGLECHOICEFORMULTIPURPOSEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.melreno.paragonandroid.R.layout.product_activity_main_layout, LAYOUT_PRODUCTACTIVITYMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.melreno.paragonandroid.R.layout.product_group_activity_main_layout, LAYOUT_PRODUCTGROUPACTIVITYMAINLAYOUT);
  }

  /**
   * Gets the binding in two steps. The layout id picks a case, and then the root's tag picks the
   * class within that case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0 and falls straight through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only a known layout reaches here, and for it a null tag throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals because the tag is an Object. A tag of another type
      // or text ends in an IllegalArgumentException that quotes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBACKUPUPLOADMAINLAYOUT: {
          if ("layout/activity_backup_upload_main_layout_0".equals(tag)) {
            return new ActivityBackupUploadMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backup_upload_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAPTUREIMAGE: {
          if ("layout/activity_capture_image_0".equals(tag)) {
            return new ActivityCaptureImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERYDROPLISTS: {
          if ("layout/activity_delivery_drop_lists_0".equals(tag)) {
            return new ActivityDeliveryDropListsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_drop_lists is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENSHOT: {
          if ("layout/activity_screenshot_0".equals(tag)) {
            return new ActivityScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screenshot is invalid. Received: " + tag);
        }
        // One layout id covers three tag strings, one per resource folder. For example, a root
        // tagged "layout-sw361dp/fragment_multipurpose_dialog_0" gets
        // FragmentMultipurposeDialogBindingSw361dpImpl. The tags are exact strings, so the order
        // of these checks doesn't change the result.
        case  LAYOUT_FRAGMENTMULTIPURPOSEDIALOG: {
          if ("layout-sw360dp/fragment_multipurpose_dialog_0".equals(tag)) {
            return new FragmentMultipurposeDialogBindingSw360dpImpl(component, view);
          }
          if ("layout/fragment_multipurpose_dialog_0".equals(tag)) {
            return new FragmentMultipurposeDialogBindingImpl(component, view);
          }
          if ("layout-sw361dp/fragment_multipurpose_dialog_0".equals(tag)) {
            return new FragmentMultipurposeDialogBindingSw361dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multipurpose_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLECHOICEFORMULTIPURPOSEDIALOGFRAGMENT: {
          if ("layout/item_single_choice_for_multipurpose_dialog_fragment_0".equals(tag)) {
            return new ItemSingleChoiceForMultipurposeDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_choice_for_multipurpose_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTACTIVITYMAINLAYOUT: {
          if ("layout/product_activity_main_layout_0".equals(tag)) {
            return new ProductActivityMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_activity_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTGROUPACTIVITYMAINLAYOUT: {
          if ("layout/product_group_activity_main_layout_0".equals(tag)) {
            return new ProductGroupActivityMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_group_activity_main_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; null means this mapper
    // has no binding for the layout.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag there throws just as in the
      // single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so even a known layout with a tagged first view ends at the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id, with 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, which becomes 0. The three
    // fragment_multipurpose_dialog tags all give the same R.layout.fragment_multipurpose_dialog.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for any id other than 0, 1 or 2.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new one-element list holding a fresh instance of the base-adapters library
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class. The JVM initialises it on first access to sKeys, so the BR table is
   * filled only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // BR id 0 is named "_all"; ids 1 and 2 are the variable names "item" and "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Ten entries, because eight layouts have one tag each except fragment_multipurpose_dialog,
   * which has three. The capacity of 10 matches that count.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_backup_upload_main_layout_0", net.melreno.paragonandroid.R.layout.activity_backup_upload_main_layout);
      sKeys.put("layout/activity_capture_image_0", net.melreno.paragonandroid.R.layout.activity_capture_image);
      sKeys.put("layout/activity_delivery_drop_lists_0", net.melreno.paragonandroid.R.layout.activity_delivery_drop_lists);
      sKeys.put("layout/activity_screenshot_0", net.melreno.paragonandroid.R.layout.activity_screenshot);
      sKeys.put("layout-sw360dp/fragment_multipurpose_dialog_0", net.melreno.paragonandroid.R.layout.fragment_multipurpose_dialog);
      sKeys.put("layout/fragment_multipurpose_dialog_0", net.melreno.paragonandroid.R.layout.fragment_multipurpose_dialog);
      sKeys.put("layout-sw361dp/fragment_multipurpose_dialog_0", net.melreno.paragonandroid.R.layout.fragment_multipurpose_dialog);
      sKeys.put("layout/item_single_choice_for_multipurpose_dialog_fragment_0", net.melreno.paragonandroid.R.layout.item_single_choice_for_multipurpose_dialog_fragment);
      sKeys.put("layout/product_activity_main_layout_0", net.melreno.paragonandroid.R.layout.product_activity_main_layout);
      sKeys.put("layout/product_group_activity_main_layout_0", net.melreno.paragonandroid.R.layout.product_group_activity_main_layout);
    }
  }
}
