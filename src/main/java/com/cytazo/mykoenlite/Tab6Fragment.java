/*
 * Supplies a tab page built from the fragment_study layout and, whenever its visibility hint is
 * set while the fragment is on screen, hides the soft keyboard from both the fragment's window and
 * the focused view's window.
 */
package com.cytazo.mykoenlite;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import static android.content.ContentValues.TAG;

public class Tab6Fragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This tests the fragment's current shown state, not isVisibleToUser, so the keyboard is
        // hidden for either hint value while the fragment is visible.
        if (isVisible()) {
            // getActivity, getView or getCurrentFocus can return null; the resulting exception
            // skips any remaining hide call and is only logged.
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                Log.e(TAG, "setUserVisibleHint: ", e);
            }
        }
    }
}
