/*
 * Provides typed access to the activity_signature_pad layout: a signature pad, an image view, a
 * menu container holding clear, pen-colour and save text views, and a title bar. inflate builds
 * the tree, optionally adds it to a parent, and passes the root to bind. bind looks up all seven
 * ids in order and throws on the first one it cannot find. Otherwise it returns a binding whose
 * public fields are all set.
 */
package com.ixsanix.jshlht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanix.jshlht.R;
import com.ixsanix.signature.library.view.SignaturePad;
import com.ixsanix.ui.titlebar.TitleBar;

public final class ActivitySignaturePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView clearTv;

  /**
   * A ConstraintLayout like the root but a separate nested view. getRoot returns the outer one,
   * while this field is the inner container found by id.
   */
  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final AppCompatTextView penColorTv;

  @NonNull
  public final AppCompatTextView saveTv;

  @NonNull
  public final ImageView signatureIv;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Called only from bind, once all seven views have been found, so none of the stored references
   * is null.
   */
  private ActivitySignaturePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView clearTv, @NonNull ConstraintLayout menuLayout,
      @NonNull AppCompatTextView penColorTv, @NonNull AppCompatTextView saveTv,
      @NonNull ImageView signatureIv, @NonNull SignaturePad signaturePad,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.clearTv = clearTv;
    this.menuLayout = menuLayout;
    this.penColorTv = penColorTv;
    this.saveTv = saveTv;
    this.signatureIv = signatureIv;
    this.signaturePad = signaturePad;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignaturePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignaturePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params of the inflated root. Attachment, when requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_signature_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignaturePadBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so if signaturePad is the first view missing, id
    // equals R.id.signaturePad when control leaves the block.
    missingId: {
      id = R.id.clearTv;
      AppCompatTextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.penColorTv;
      AppCompatTextView penColorTv = ViewBindings.findChildViewById(rootView, id);
      if (penColorTv == null) {
        break missingId;
      }

      id = R.id.saveTv;
      AppCompatTextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.signatureIv;
      ImageView signatureIv = ViewBindings.findChildViewById(rootView, id);
      if (signatureIv == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires the root handed to bind
      // to be a ConstraintLayout.
      return new ActivitySignaturePadBinding((ConstraintLayout) rootView, clearTv, menuLayout,
          penColorTv, saveTv, signatureIv, signaturePad, titleBar);
    }
    // Converts the numeric id into its readable resource name so the NullPointerException message
    // points to the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
