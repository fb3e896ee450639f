package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Drives the app's screens under Robolectric. */
public final class Screens {

    private Screens() {
    }

    /** The app's own preferences file, "homepreferences". */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("homepreferences", Context.MODE_PRIVATE);
    }

    /** Runs the main looper, where background tasks post their results, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog, other than a progress dialog, shown after the given one. */
    public static Dialog nextDialog(Dialog before) throws InterruptedException {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && !(d instanceof ProgressDialog);
        });
        Dialog d = ShadowDialog.getLatestDialog();
        return d == before || d instanceof ProgressDialog ? null : d;
    }

    /** The shown texts under a view (or a dialog's window), each followed by " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Measures and lays out a view at a tablet's size, so that a list binds its rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1600, 1600);
    }

    /** Waits for the adapter that a screen's background load sets on a list, then lays it out. */
    public static RecyclerView loaded(RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null);
        layout(list);
        return list;
    }

    /** The view of a laid-out list's row. */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
