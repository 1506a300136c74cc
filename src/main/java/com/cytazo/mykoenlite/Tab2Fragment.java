/*
 * Shows the fragment_koen2 layout as one tab. When the tab's visibility hint changes and the
 * fragment is currently shown, it hides the soft keyboard. Any failure while doing so is logged
 * rather than thrown.
 */
package com.cytazo.mykoenlite;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public class Tab2Fragment extends Fragment {

    // Tab 선택시 View를 생성
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;

        v = inflater.inflate(R.layout.fragment_koen2, container, false);

        return v;

    }

    // Tab이 선택 hide될 때 실행되는 함수
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Tests the fragment's own shown state through isVisible(), not the isVisibleToUser
        // argument.
        if (isVisible()) {

            try {

                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                // A null current focus or view throws here; the catch logs it, and any hide call
                // that already ran still takes effect.
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                Log.e(TAG, "setUserVisibleHint: ", e);
            }
        }
    }
}
