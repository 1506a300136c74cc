package app.fragments;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.cytazo.mykoenlite.R;

public class HideKeyboardFragment extends Fragment
{
    
    /**
     * The argument goes to the super call; the check uses isVisible().
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) 
    {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisible())
        {
            try
            {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard for the window tokens of getView() and of the view focused in
                // getActivity().
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);   
            }
            catch (Exception e)
            {
                // Any failure, such as getCurrentFocus() returning null when nothing is focused,
                // is only logged.
                Log.e(TAG, "setUserVisibleHint: ", e);
            }
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        // layout resource of this fragment
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }
}
