/*
 * Lets fragments show and hide the host activity's loading dialog, so a fragment request and the
 * activity's own requests use one dialog.
 */
package com.dranobex.shop.fragment;

import androidx.fragment.app.Fragment;

import com.example.base.activity.CommonBaseActivity;

/**
 * Base of the app's fragments. Subclasses inflate and bind their own views in onCreateView; the
 * loading dialog is the host activity's, so it is shared with the activity's own requests.
 */
public class BaseFragment extends Fragment {

    public void showLoadingDialog() {
        // instanceof is false for a null activity, so after detach, or in a host that is not a
        // CommonBaseActivity, both methods do nothing.
        if (getActivity() instanceof CommonBaseActivity) {
            ((CommonBaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof CommonBaseActivity) {
            ((CommonBaseActivity) getActivity()).dismissLoadingDialog();
        }
    }
}
