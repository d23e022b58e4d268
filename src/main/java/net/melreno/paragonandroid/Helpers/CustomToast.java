/*
 * Shows a long-duration custom toast in red, blue or yellow. Each method inflates the toast_custom
 * layout, sets the message text, sets the root background to its colour drawable, sets the same
 * error icon and shows the toast. The three methods differ only in that background drawable.
 */
package net.melreno.paragonandroid.Helpers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import net.melreno.paragonandroid.R;

public class CustomToast {

    public void toastRed(String text, Context context, Activity activity) {
        // With a non-null root, this two-argument inflate attaches the new layout to the
        // activity's view with id llh_toast_custom_root and returns that view. If the activity has
        // no such view, the newly inflated layout is returned.
        View layout = LayoutInflater.from(context).inflate( R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root ) );

        TextView tvText = (TextView) layout.findViewById( R.id.tv_toast_text );
        tvText.setText( text );

        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);

        layout.findViewById(R.id.iv_toast_image).setBackgroundResource( R.drawable.ic_outline_error_outline_black_72);
        // The activity is used only to look up the parent view; the toast itself is built from the
        // context.
        Toast toast = new Toast( context );
        toast.setView( layout );
        toast.setDuration( Toast.LENGTH_LONG );
        toast.show();
    }

    /**
     * Same steps as toastRed, with the blue background drawable.
     */
    public void toastBlue(String text, Context context, Activity activity) {
        View layout = LayoutInflater.from(context).inflate( R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root ) );

        TextView tvText = (TextView) layout.findViewById( R.id.tv_toast_text );
        tvText.setText( text );

        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_blue);

        layout.findViewById(R.id.iv_toast_image).setBackgroundResource( R.drawable.ic_outline_error_outline_black_72);
        Toast toast = new Toast( context );
        toast.setView( layout );
        toast.setDuration( Toast.LENGTH_LONG );
        toast.show();
    }

    /**
     * Same steps as toastRed, with the yellow background drawable.
     */
    public void toastYellow(String text, Context context, Activity activity) {
        View layout = LayoutInflater.from(context).inflate( R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root ) );

        TextView tvText = (TextView) layout.findViewById( R.id.tv_toast_text );
        tvText.setText( text );

        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_yellow);

        layout.findViewById(R.id.iv_toast_image).setBackgroundResource( R.drawable.ic_outline_error_outline_black_72 );
        Toast toast = new Toast( context );
        toast.setView( layout );
        toast.setDuration( Toast.LENGTH_LONG );
        toast.show();
    }
}
