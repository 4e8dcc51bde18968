/*
 * Wraps the inflated fragment_change_pwd_otp layout with typed references to eighteen child views:
 * two buttons, four EditTexts, three ConstraintLayouts and nine TextViews. Its view set matches
 * the mobile OTP binding's except that it has no txtCountryCode. Either inflate overload creates
 * the tree and forwards it to bind. bind resolves every view by id in a fixed order and throws on
 * the first one missing, so callers get a fully populated binding or an exception. Fields are
 * final and set only by the private constructor, and getRoot returns the privately held root.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentChangePwdOtpBinding implements ViewBinding {
    /**
     * Same view bind received; it must be a ConstraintLayout for bind's cast to succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnVerify;

    /**
     * editTextOTP1 through editTextOTP4 are four separate required lookups, made in that order.
     */
    @NonNull
    public final EditText editTextOTP1;

    @NonNull
    public final EditText editTextOTP2;

    @NonNull
    public final EditText editTextOTP3;

    @NonNull
    public final EditText editTextOTP4;

    @NonNull
    public final ConstraintLayout layout1;

    @NonNull
    public final ConstraintLayout layoutOne;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final TextView txtAnd;

    @NonNull
    public final TextView txtCountdownTimer;

    @NonNull
    public final TextView txtEmail;

    @NonNull
    public final TextView txtMobileNo;

    @NonNull
    public final TextView txtMsg1;

    @NonNull
    public final TextView txtMsg2;

    @NonNull
    public final TextView txtMsg3;

    @NonNull
    public final TextView txtMsg4;

    @NonNull
    public final TextView txtResendCode;

    /**
     * Private, so instances come only from bind, after all eighteen views were found.
     */
    private FragmentChangePwdOtpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnVerify, @NonNull EditText editTextOTP1, @NonNull EditText editTextOTP2,
            @NonNull EditText editTextOTP3, @NonNull EditText editTextOTP4, @NonNull ConstraintLayout layout1,
            @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo, @NonNull TextView txtAnd,
            @NonNull TextView txtCountdownTimer, @NonNull TextView txtEmail, @NonNull TextView txtMobileNo,
            @NonNull TextView txtMsg1, @NonNull TextView txtMsg2, @NonNull TextView txtMsg3, @NonNull TextView txtMsg4,
            @NonNull TextView txtResendCode) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnVerify = btnVerify;
        this.editTextOTP1 = editTextOTP1;
        this.editTextOTP2 = editTextOTP2;
        this.editTextOTP3 = editTextOTP3;
        this.editTextOTP4 = editTextOTP4;
        this.layout1 = layout1;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.txtAnd = txtAnd;
        this.txtCountdownTimer = txtCountdownTimer;
        this.txtEmail = txtEmail;
        this.txtMobileNo = txtMobileNo;
        this.txtMsg1 = txtMsg1;
        this.txtMsg2 = txtMsg2;
        this.txtMsg3 = txtMsg3;
        this.txtMsg4 = txtMsg4;
        this.txtResendCode = txtResendCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangePwdOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null and false: the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePwdOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is given to the inflater only for layout params; attach stays false so the
        // returned view is the layout root that bind expects, and addView below attaches it if
        // asked. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_change_pwd_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePwdOtpBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // If btnCancel and btnVerify exist but editTextOTP1 is absent, the block exits with id
        // equal to R.id.editTextOTP1 and the fifteen later lookups are skipped.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnVerify;
            Button btnVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }

            id = R.id.editTextOTP1;
            EditText editTextOTP1 = ViewBindings.findChildViewById(rootView, id);
            if (editTextOTP1 == null) {
                break missingId;
            }

            id = R.id.editTextOTP2;
            EditText editTextOTP2 = ViewBindings.findChildViewById(rootView, id);
            if (editTextOTP2 == null) {
                break missingId;
            }

            id = R.id.editTextOTP3;
            EditText editTextOTP3 = ViewBindings.findChildViewById(rootView, id);
            if (editTextOTP3 == null) {
                break missingId;
            }

            id = R.id.editTextOTP4;
            EditText editTextOTP4 = ViewBindings.findChildViewById(rootView, id);
            if (editTextOTP4 == null) {
                break missingId;
            }

            id = R.id.layout1;
            ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layoutOne;
            ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.layoutTwo;
            ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.txtAnd;
            TextView txtAnd = ViewBindings.findChildViewById(rootView, id);
            if (txtAnd == null) {
                break missingId;
            }

            id = R.id.txtCountdownTimer;
            TextView txtCountdownTimer = ViewBindings.findChildViewById(rootView, id);
            if (txtCountdownTimer == null) {
                break missingId;
            }

            // No txtCountryCode lookup sits between txtCountdownTimer and txtEmail, so this layout
            // need not contain that id.
            id = R.id.txtEmail;
            TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            id = R.id.txtMobileNo;
            TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
            if (txtMobileNo == null) {
                break missingId;
            }

            id = R.id.txtMsg1;
            TextView txtMsg1 = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg1 == null) {
                break missingId;
            }

            id = R.id.txtMsg2;
            TextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg2 == null) {
                break missingId;
            }

            id = R.id.txtMsg3;
            TextView txtMsg3 = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg3 == null) {
                break missingId;
            }

            id = R.id.txtMsg4;
            TextView txtMsg4 = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg4 == null) {
                break missingId;
            }

            id = R.id.txtResendCode;
            TextView txtResendCode = ViewBindings.findChildViewById(rootView, id);
            if (txtResendCode == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all eighteen children were found.
            return new FragmentChangePwdOtpBinding((ConstraintLayout) rootView, btnCancel, btnVerify, editTextOTP1,
                    editTextOTP2, editTextOTP3, editTextOTP4, layout1, layoutOne, layoutTwo, txtAnd, txtCountdownTimer,
                    txtEmail, txtMobileNo, txtMsg1, txtMsg2, txtMsg3, txtMsg4, txtResendCode);
        }
        // Converts the failing id, R.id.editTextOTP1 in the example above, into its
        // package:type/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
