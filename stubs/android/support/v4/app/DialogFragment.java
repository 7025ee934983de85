/*
 * Stand-in for the Android support library's DialogFragment (not served by any registry): the
 * fragment's view shown in a platform Dialog.
 */
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {

    private Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    /** The dialog, once shown. */
    public Dialog getDialog() {
        return dialog;
    }

    /** Adds the fragment, whose view is then shown as a dialog. */
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog == null) {
            // Gets null saved state, where the library passes the fragment's own.
            dialog = onCreateDialog(null);
            if (getView() != null) {
                dialog.setContentView(getView());
            }
            dialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
