package androidx.cardview;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

// The view lookup that SettingDialog and SSLValidationDialog use under this name.
public class R$dimen {
    /**
     * Returns the child of rootView with this id, or null when there is none. Callers cast the
     * result to the view type they expect.
     */
    @Nullable
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
