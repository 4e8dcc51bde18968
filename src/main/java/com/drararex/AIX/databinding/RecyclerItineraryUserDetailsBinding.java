/*
 * Binds the recycler_itinerary_user_details layout and exposes each required child as a typed,
 * final field. The inflate methods create the tree and delegate to bind. bind resolves the
 * children one by one in a fixed order and builds the instance only when every lookup succeeds.
 * Otherwise it throws NullPointerException carrying the resource name of the first id that failed,
 * so later missing ids are never reported in the same error. The private constructor means bind is
 * the only way to get an instance, which keeps the non-null annotations on the fields true.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerItineraryUserDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout BPassDownloadLayout;

  @NonNull
  public final ConstraintLayout addOnsLayout;

  /**
   * Like the other fields, it is set once in the constructor from bind's lookup and never
   * reassigned, so its state lives in the view, not in this object.
   */
  @NonNull
  public final CheckBox checkSelect;

  @NonNull
  public final ImageView imgAddOns;

  @NonNull
  public final ImageView imgAddOns1;

  @NonNull
  public final ImageView imgBaggage;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgNeuPass;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgUser;

  /**
   * Declared as a plain View, so bind accepts any view class under the line id, while the other
   * fields need their exact widget types.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout lineLayout;

  @NonNull
  public final ConstraintLayout neuPassLayout;

  @NonNull
  public final ConstraintLayout passengerName;

  /**
   * Its resource id is recycler_itinerary_user_items while the field is camel-cased. Renaming the
   * id in the layout changes the R.id constant used in bind, not this field name.
   */
  @NonNull
  public final RecyclerView recyclerItineraryUserItems;

  @NonNull
  public final TextView txtActivateNow;

  @NonNull
  public final TextView txtAddOns;

  @NonNull
  public final TextView txtAddOns1;

  @NonNull
  public final TextView txtApplicable;

  @NonNull
  public final TextView txtBaggage;

  @NonNull
  public final TextView txtBoardingPass;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtGlobetrotter;

  @NonNull
  public final TextView txtInfantName;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtNeupass;

  @NonNull
  public final TextView txtSalutation;

  @NonNull
  public final TextView txtUserStatus;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final ConstraintLayout wheelchairLayout;

  /**
   * Only bind calls this, and only after each lookup returned non-null. The parameter order must
   * match the argument order in bind's return statement, because many parameters share a type and
   * a swap would compile.
   */
  private RecyclerItineraryUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout BPassDownloadLayout, @NonNull ConstraintLayout addOnsLayout,
      @NonNull CheckBox checkSelect, @NonNull ImageView imgAddOns, @NonNull ImageView imgAddOns1,
      @NonNull ImageView imgBaggage, @NonNull ImageView imgDownload, @NonNull ImageView imgLogo,
      @NonNull ImageView imgNeuPass, @NonNull ImageView imgStar, @NonNull ImageView imgUser,
      @NonNull View line, @NonNull ConstraintLayout lineLayout,
      @NonNull ConstraintLayout neuPassLayout, @NonNull ConstraintLayout passengerName,
      @NonNull RecyclerView recyclerItineraryUserItems, @NonNull TextView txtActivateNow,
      @NonNull TextView txtAddOns, @NonNull TextView txtAddOns1, @NonNull TextView txtApplicable,
      @NonNull TextView txtBaggage, @NonNull TextView txtBoardingPass,
      @NonNull TextView txtFirstName, @NonNull TextView txtGlobetrotter,
      @NonNull TextView txtInfantName, @NonNull TextView txtLastName, @NonNull TextView txtNeupass,
      @NonNull TextView txtSalutation, @NonNull TextView txtUserStatus,
      @NonNull ConstraintLayout userLayout, @NonNull ConstraintLayout wheelchairLayout) {
    this.rootView = rootView;
    this.BPassDownloadLayout = BPassDownloadLayout;
    this.addOnsLayout = addOnsLayout;
    this.checkSelect = checkSelect;
    this.imgAddOns = imgAddOns;
    this.imgAddOns1 = imgAddOns1;
    this.imgBaggage = imgBaggage;
    this.imgDownload = imgDownload;
    this.imgLogo = imgLogo;
    this.imgNeuPass = imgNeuPass;
    this.imgStar = imgStar;
    this.imgUser = imgUser;
    this.line = line;
    this.lineLayout = lineLayout;
    this.neuPassLayout = neuPassLayout;
    this.passengerName = passengerName;
    this.recyclerItineraryUserItems = recyclerItineraryUserItems;
    this.txtActivateNow = txtActivateNow;
    this.txtAddOns = txtAddOns;
    this.txtAddOns1 = txtAddOns1;
    this.txtApplicable = txtApplicable;
    this.txtBaggage = txtBaggage;
    this.txtBoardingPass = txtBoardingPass;
    this.txtFirstName = txtFirstName;
    this.txtGlobetrotter = txtGlobetrotter;
    this.txtInfantName = txtInfantName;
    this.txtLastName = txtLastName;
    this.txtNeupass = txtNeupass;
    this.txtSalutation = txtSalutation;
    this.txtUserStatus = txtUserStatus;
    this.userLayout = userLayout;
    this.wheelchairLayout = wheelchairLayout;
  }

  /**
   * Returns the same ConstraintLayout that bind received, cast once at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItineraryUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItineraryUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says. The parent only shapes layout params, and
    // attaching happens in the separate addView step.
    View root = inflater.inflate(R.layout.recycler_itinerary_user_details, parent, false);
    if (attachToParent) {
      // A NullPointerException arises here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItineraryUserDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order below decides which id is reported. For example, if both txtAddOns and
      // txtBaggage are absent, the error names txtAddOns because it is checked first and the block
      // is left at once.
      id = R.id.BPassDownloadLayout;
      // findChildViewById is generic and the result is cast at this assignment. A view found under
      // this id but of another class throws ClassCastException instead of reaching the
      // missing-view message.
      ConstraintLayout BPassDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (BPassDownloadLayout == null) {
        break missingId;
      }

      id = R.id.addOnsLayout;
      ConstraintLayout addOnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addOnsLayout == null) {
        break missingId;
      }

      id = R.id.checkSelect;
      CheckBox checkSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkSelect == null) {
        break missingId;
      }

      id = R.id.imgAddOns;
      ImageView imgAddOns = ViewBindings.findChildViewById(rootView, id);
      if (imgAddOns == null) {
        break missingId;
      }

      id = R.id.imgAddOns1;
      ImageView imgAddOns1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAddOns1 == null) {
        break missingId;
      }

      id = R.id.imgBaggage;
      ImageView imgBaggage = ViewBindings.findChildViewById(rootView, id);
      if (imgBaggage == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgNeuPass;
      ImageView imgNeuPass = ViewBindings.findChildViewById(rootView, id);
      if (imgNeuPass == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.line;
      // Any View subclass satisfies this assignment, so this check catches only absence, never a
      // wrong widget type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineLayout;
      ConstraintLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.neuPassLayout;
      ConstraintLayout neuPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (neuPassLayout == null) {
        break missingId;
      }

      id = R.id.passengerName;
      ConstraintLayout passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.recycler_itinerary_user_items;
      // A match must sit beneath rootView. The root's own id is not one of the matches this lookup
      // returns.
      RecyclerView recyclerItineraryUserItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItineraryUserItems == null) {
        break missingId;
      }

      id = R.id.txtActivateNow;
      TextView txtActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (txtActivateNow == null) {
        break missingId;
      }

      id = R.id.txtAddOns;
      TextView txtAddOns = ViewBindings.findChildViewById(rootView, id);
      if (txtAddOns == null) {
        break missingId;
      }

      id = R.id.txtAddOns1;
      TextView txtAddOns1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddOns1 == null) {
        break missingId;
      }

      id = R.id.txtApplicable;
      TextView txtApplicable = ViewBindings.findChildViewById(rootView, id);
      if (txtApplicable == null) {
        break missingId;
      }

      id = R.id.txtBaggage;
      TextView txtBaggage = ViewBindings.findChildViewById(rootView, id);
      if (txtBaggage == null) {
        break missingId;
      }

      id = R.id.txtBoardingPass;
      TextView txtBoardingPass = ViewBindings.findChildViewById(rootView, id);
      if (txtBoardingPass == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtGlobetrotter;
      TextView txtGlobetrotter = ViewBindings.findChildViewById(rootView, id);
      if (txtGlobetrotter == null) {
        break missingId;
      }

      id = R.id.txtInfantName;
      TextView txtInfantName = ViewBindings.findChildViewById(rootView, id);
      if (txtInfantName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtNeupass;
      TextView txtNeupass = ViewBindings.findChildViewById(rootView, id);
      if (txtNeupass == null) {
        break missingId;
      }

      id = R.id.txtSalutation;
      TextView txtSalutation = ViewBindings.findChildViewById(rootView, id);
      if (txtSalutation == null) {
        break missingId;
      }

      id = R.id.txtUserStatus;
      TextView txtUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtUserStatus == null) {
        break missingId;
      }

      id = R.id.userLayout;
      ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.wheelchairLayout;
      ConstraintLayout wheelchairLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast fails, and only after every child
      // lookup has already succeeded.
      return new RecyclerItineraryUserDetailsBinding((ConstraintLayout) rootView,
          BPassDownloadLayout, addOnsLayout, checkSelect, imgAddOns, imgAddOns1, imgBaggage,
          imgDownload, imgLogo, imgNeuPass, imgStar, imgUser, line, lineLayout, neuPassLayout,
          passengerName, recyclerItineraryUserItems, txtActivateNow, txtAddOns, txtAddOns1,
          txtApplicable, txtBaggage, txtBoardingPass, txtFirstName, txtGlobetrotter, txtInfantName,
          txtLastName, txtNeupass, txtSalutation, txtUserStatus, userLayout, wheelchairLayout);
    }
    // id still holds the constant assigned just before the failing lookup, which is why each step
    // sets id before calling findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
