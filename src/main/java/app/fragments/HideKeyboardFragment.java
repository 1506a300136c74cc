package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public class HideKeyboardFragment extends Fragment
{
    
    /**
     * The argument is ignored; the super call and the check both use g0().
     */
    @Override
    public void F1(boolean isVisibleToUser) 
    {
        super.F1(g0());
        if(g0())
        {
            try
            {
                InputMethodManager imm = (InputMethodManager)k().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard for the window tokens of S() and of the view focused in
                // k().
                imm.hideSoftInputFromWindow(S().getWindowToken(), 0);
                imm.hideSoftInputFromWindow(k().getCurrentFocus().getWindowToken(), 0);   
            }
            catch (Exception e)
            {
                // Any failure, such as getCurrentFocus() returning null when nothing is focused,
                // is only logged.
                Log.e("ContentValues", "setUserVisibleHint: ", e);
            }
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        // layout resource of this fragment
        return inflater.inflate(2131427376, container, false);
    }
}
