/*
 * Wraps the inflated fragment_change_mobile_otp layout and holds typed references to nineteen
 * child views: two buttons, four EditTexts, three ConstraintLayouts and ten TextViews. The inflate
 * overloads create the tree and pass it to bind. bind finds each view by id in the order the
 * fields are declared and throws on the first one absent, so a binding either comes back complete
 * or not at all. All fields are final and assigned only in the private constructor. The root is
 * held privately and returned by getRoot, and bind may also be called on a tree inflated by other
 * code.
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

public final class FragmentChangeMobileOtpBinding implements ViewBinding {
    /**
     * Root of the tree bind received; bind's cast requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnVerify;

    /**
     * editTextOTP1 through editTextOTP4 are four separate required lookups; a layout lacking any
     * one of them makes bind throw.
     */
    @NonNull
    public final EditText editTextOTP1;

    @NonNull
    public final EditText editTextOTP2;

    @NonNull
    public final EditText editTextOTP3;

    @NonNull
    public final EditText editTextOTP4;

    /**
     * layout1, layoutOne and layoutTwo are three distinct ids, each required.
     */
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
    public final TextView txtCountryCode;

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
     * Private, so only bind calls it, after all nineteen lookups returned non-null views.
     */
    private FragmentChangeMobileOtpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnVerify, @NonNull EditText editTextOTP1, @NonNull EditText editTextOTP2,
            @NonNull EditText editTextOTP3, @NonNull EditText editTextOTP4, @NonNull ConstraintLayout layout1,
            @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo, @NonNull TextView txtAnd,
            @NonNull TextView txtCountdownTimer, @NonNull TextView txtCountryCode, @NonNull TextView txtEmail,
            @NonNull TextView txtMobileNo, @NonNull TextView txtMsg1, @NonNull TextView txtMsg2,
            @NonNull TextView txtMsg3, @NonNull TextView txtMsg4, @NonNull TextView txtResendCode) {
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
        this.txtCountryCode = txtCountryCode;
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
    public static FragmentChangeMobileOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeMobileOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but attach false lets parent supply layout params while still
        // returning the layout's own root, which bind needs; addView below attaches it only when
        // requested. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_change_mobile_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeMobileOtpBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Each step overwrites id before searching, so after a break id names the view that
        // failed; if every view up to txtCountdownTimer exists but txtCountryCode does not, id is
        // R.id.txtCountryCode and the seven views after it are never searched.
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

            // R.id.layout1 is one app-wide constant shared with the other bindings here; the
            // search is confined to rootView, so only this layout's view can match.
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

            // Required here but not by the password OTP binding, which has no txtCountryCode
            // field.
            id = R.id.txtCountryCode;
            TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryCode == null) {
                break missingId;
            }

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

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even
            // though every child was found.
            return new FragmentChangeMobileOtpBinding((ConstraintLayout) rootView, btnCancel, btnVerify, editTextOTP1,
                    editTextOTP2, editTextOTP3, editTextOTP4, layout1, layoutOne, layoutTwo, txtAnd, txtCountdownTimer,
                    txtCountryCode, txtEmail, txtMobileNo, txtMsg1, txtMsg2, txtMsg3, txtMsg4, txtResendCode);
        }
        // getResourceName yields the package:type/entry name, so the message ends in
        // id/txtCountryCode for the example above instead of showing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
