/*
 * Holds typed references to the views of the splash-screen layout so callers do not have to look
 * them up by id. Instances are built in one path: inflate creates the view tree from
 * R.layout.activity_splash_screen and hands its root to bind. bind finds twelve required
 * descendants in a fixed order and passes them to the private constructor, which stores them in
 * final fields. If any of them is absent, bind throws a NullPointerException naming the first one
 * not found. getRoot returns the RelativeLayout root so the caller can display or attach it.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is private and reached only through getRoot, while the child
   * views are public final fields set once in the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout address;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView melreno;

  @NonNull
  public final TextView installationId;

  @NonNull
  public final Button maintenance;

  @NonNull
  public final TextView manufacturerId;

  @NonNull
  public final LinearLayout product;

  @NonNull
  public final Button start;

  @NonNull
  public final TextView tvDebugMode;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionCode;

  /**
   * Private, so a binding can only come from bind, after every lookup has succeeded. That is what
   * makes each argument non-null by the time it is stored.
   */
  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout address, @NonNull TextView appName, @NonNull ImageView melreno,
      @NonNull TextView installationId, @NonNull Button maintenance,
      @NonNull TextView manufacturerId, @NonNull LinearLayout product, @NonNull Button start,
      @NonNull TextView tvDebugMode, @NonNull TextView unitName, @NonNull TextView version,
      @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.address = address;
    this.appName = appName;
    this.melreno = melreno;
    this.installationId = installationId;
    this.maintenance = maintenance;
    this.manufacturerId = manufacturerId;
    this.product = product;
    this.start = start;
    this.tvDebugMode = tvDebugMode;
    this.unitName = unitName;
    this.version = version;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent is used only to build the root's layout
    // params. With true, LayoutInflater would return the parent rather than the layout root, and
    // bind needs the layout root. The addView below does the attaching instead.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the view that was
    // not found. For example, if address and appName are found but melreno is not, id equals
    // R.id.melreno when control reaches the error path.
    missingId: {
      id = R.id.address;
      LinearLayout address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.melreno;
      ImageView melreno = ViewBindings.findChildViewById(rootView, id);
      if (melreno == null) {
        break missingId;
      }

      id = R.id.installationId;
      TextView installationId = ViewBindings.findChildViewById(rootView, id);
      if (installationId == null) {
        break missingId;
      }

      id = R.id.maintenance;
      Button maintenance = ViewBindings.findChildViewById(rootView, id);
      if (maintenance == null) {
        break missingId;
      }

      id = R.id.manufacturerId;
      TextView manufacturerId = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerId == null) {
        break missingId;
      }

      id = R.id.product;
      LinearLayout product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tv_debugMode;
      TextView tvDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugMode == null) {
        break missingId;
      }

      id = R.id.unitName;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded. The cast requires the layout root to
      // be a RelativeLayout; any other root type throws ClassCastException here.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, address, appName, melreno,
          installationId, maintenance, manufacturerId, product, start, tvDebugMode, unitName,
          version, versionCode);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
