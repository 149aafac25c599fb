/*
 * Gives typed access to the views of the keyboard_email_layout resource, which holds a letter
 * keyboard and a separate numeric pad, so callers can use the keys without searching for them by
 * id. Data flows one way: inflate builds the view tree from the resource and optionally adds it to
 * a parent. It then hands the root to bind, which looks up each required id under that root. If
 * every lookup succeeds, bind passes all the references to the private constructor, and the
 * resulting object exposes them as final fields. If any lookup fails, bind throws a
 * NullPointerException that names the first missing id. An instance holds no state beyond these
 * references and cannot be changed after it is built.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * Instances come only from bind, or from inflate, which calls bind, because the constructor is
 * private. As a result, every reference held by an instance has already been checked to be
 * non-null.
 */
public final class KeyboardEmailLayoutBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. bind casts the root it is given to
   * ConstraintLayout, so a root of any other class fails there with a ClassCastException rather
   * than with the missing-id exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container found under the id email_keyboard_layout. It is a different view from numpadLayout,
   * and nothing in this class changes either one's visibility.
   */
  @NonNull
  public final LinearLayout emailKeyboardLayout;

  /**
   * key0 through key9 are the digit keys looked up under ids key_0 to key_9. They are separate
   * views from numKey0 through numKey9, so a listener set on one set of keys does not reach the
   * other.
   */
  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  /**
   * The single-letter fields keyA to keyZ map to ids key_a to key_z. Like the other keys they are
   * plain TextViews, so any input behaviour comes from whoever attaches listeners to them.
   */
  @NonNull
  public final TextView keyA;

  @NonNull
  public final TextView keyAt;

  @NonNull
  public final TextView keyB;

  @NonNull
  public final TextView keyC;

  /**
   * keyCaps is an ordinary TextView, not a toggle, so this class keeps no caps on/off state; the
   * code that handles its clicks has to track that.
   */
  @NonNull
  public final TextView keyCaps;

  @NonNull
  public final TextView keyClear;

  @NonNull
  public final TextView keyConfirm;

  /**
   * Declared as a plain View instead of a TextView, so the layout may use any view class for
   * key_confirm_gap without breaking the lookup in bind.
   */
  @NonNull
  public final View keyConfirmGap;

  @NonNull
  public final TextView keyD;

  /**
   * Unlike the neighbouring keys this is an ImageButton, so code that treats all keys as TextView,
   * for example by calling setText on every field, must handle it separately.
   */
  @NonNull
  public final ImageButton keyDel;

  @NonNull
  public final TextView keyDot;

  @NonNull
  public final TextView keyE;

  @NonNull
  public final TextView keyF;

  @NonNull
  public final TextView keyG;

  @NonNull
  public final TextView keyH;

  @NonNull
  public final TextView keyI;

  @NonNull
  public final TextView keyJ;

  @NonNull
  public final TextView keyK;

  @NonNull
  public final TextView keyL;

  @NonNull
  public final TextView keyM;

  @NonNull
  public final TextView keyN;

  @NonNull
  public final TextView keyO;

  @NonNull
  public final TextView keyP;

  @NonNull
  public final TextView keyQ;

  @NonNull
  public final TextView keyR;

  @NonNull
  public final TextView keyS;

  @NonNull
  public final TextView keyT;

  @NonNull
  public final TextView keyU;

  @NonNull
  public final TextView keyV;

  @NonNull
  public final TextView keyW;

  @NonNull
  public final TextView keyX;

  @NonNull
  public final TextView keyY;

  @NonNull
  public final TextView keyZ;

  /**
   * numKey00 is its own key in the numeric pad, next to numKey0, and has its own id num_key_00.
   */
  @NonNull
  public final TextView numKey0;

  @NonNull
  public final TextView numKey00;

  @NonNull
  public final TextView numKey1;

  @NonNull
  public final TextView numKey2;

  @NonNull
  public final TextView numKey3;

  @NonNull
  public final TextView numKey4;

  @NonNull
  public final TextView numKey5;

  @NonNull
  public final TextView numKey6;

  @NonNull
  public final TextView numKey7;

  @NonNull
  public final TextView numKey8;

  @NonNull
  public final TextView numKey9;

  @NonNull
  public final TextView numKeyClear;

  /**
   * Also an ImageButton, mirroring keyDel on the letter keyboard, while the other numeric keys are
   * TextViews.
   */
  @NonNull
  public final ImageButton numKeyDel;

  @NonNull
  public final TextView numKeyDot;

  /**
   * Container for the numeric keys, found under numpad_layout. It is held alongside
   * emailKeyboardLayout so callers can reach both keyboards through the same binding.
   */
  @NonNull
  public final LinearLayout numpadLayout;

  /**
   * row1 to row4 are LinearLayout rows found under ids row1 to row4. The binding only requires
   * that they exist; it does not show which keys sit in which row.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  /**
   * Takes the root first and then every view in the same order as the field declarations. Most
   * parameters share the TextView type, so if the argument order here and at bind's call disagree,
   * the code still compiles but connects fields to the wrong keys.
   */
  private KeyboardEmailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emailKeyboardLayout, @NonNull TextView key0, @NonNull TextView key1,
      @NonNull TextView key2, @NonNull TextView key3, @NonNull TextView key4, @NonNull TextView key5,
      @NonNull TextView key6, @NonNull TextView key7, @NonNull TextView key8, @NonNull TextView key9,
      @NonNull TextView keyA, @NonNull TextView keyAt, @NonNull TextView keyB,
      @NonNull TextView keyC, @NonNull TextView keyCaps, @NonNull TextView keyClear,
      @NonNull TextView keyConfirm, @NonNull View keyConfirmGap, @NonNull TextView keyD,
      @NonNull ImageButton keyDel, @NonNull TextView keyDot, @NonNull TextView keyE,
      @NonNull TextView keyF, @NonNull TextView keyG, @NonNull TextView keyH,
      @NonNull TextView keyI, @NonNull TextView keyJ, @NonNull TextView keyK,
      @NonNull TextView keyL, @NonNull TextView keyM, @NonNull TextView keyN,
      @NonNull TextView keyO, @NonNull TextView keyP, @NonNull TextView keyQ,
      @NonNull TextView keyR, @NonNull TextView keyS, @NonNull TextView keyT,
      @NonNull TextView keyU, @NonNull TextView keyV, @NonNull TextView keyW,
      @NonNull TextView keyX, @NonNull TextView keyY, @NonNull TextView keyZ,
      @NonNull TextView numKey0, @NonNull TextView numKey00, @NonNull TextView numKey1,
      @NonNull TextView numKey2, @NonNull TextView numKey3, @NonNull TextView numKey4,
      @NonNull TextView numKey5, @NonNull TextView numKey6, @NonNull TextView numKey7,
      @NonNull TextView numKey8, @NonNull TextView numKey9, @NonNull TextView numKeyClear,
      @NonNull ImageButton numKeyDel, @NonNull TextView numKeyDot,
      @NonNull LinearLayout numpadLayout, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull LinearLayout row4) {
    // Only stores references. No view is read or modified, so building the binding has no visible
    // effect on the screen.
    this.rootView = rootView;
    this.emailKeyboardLayout = emailKeyboardLayout;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyA = keyA;
    this.keyAt = keyAt;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyCaps = keyCaps;
    this.keyClear = keyClear;
    this.keyConfirm = keyConfirm;
    this.keyConfirmGap = keyConfirmGap;
    this.keyD = keyD;
    this.keyDel = keyDel;
    this.keyDot = keyDot;
    this.keyE = keyE;
    this.keyF = keyF;
    this.keyG = keyG;
    this.keyH = keyH;
    this.keyI = keyI;
    this.keyJ = keyJ;
    this.keyK = keyK;
    this.keyL = keyL;
    this.keyM = keyM;
    this.keyN = keyN;
    this.keyO = keyO;
    this.keyP = keyP;
    this.keyQ = keyQ;
    this.keyR = keyR;
    this.keyS = keyS;
    this.keyT = keyT;
    this.keyU = keyU;
    this.keyV = keyV;
    this.keyW = keyW;
    this.keyX = keyX;
    this.keyY = keyY;
    this.keyZ = keyZ;
    this.numKey0 = numKey0;
    this.numKey00 = numKey00;
    this.numKey1 = numKey1;
    this.numKey2 = numKey2;
    this.numKey3 = numKey3;
    this.numKey4 = numKey4;
    this.numKey5 = numKey5;
    this.numKey6 = numKey6;
    this.numKey7 = numKey7;
    this.numKey8 = numKey8;
    this.numKey9 = numKey9;
    this.numKeyClear = numKeyClear;
    this.numKeyDel = numKeyDel;
    this.numKeyDot = numKeyDot;
    this.numpadLayout = numpadLayout;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
  }

  /**
   * Satisfies ViewBinding by returning the stored root with its narrower ConstraintLayout type, so
   * callers can use ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing no parent and no attach. With a null parent, LayoutInflater does not
   * turn the root's layout_ attributes into layout params, so the caller must size the root when
   * adding it somewhere.
   */
  @NonNull
  public static KeyboardEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the parent is used directly to
   * add the inflated root.
   */
  @NonNull
  public static KeyboardEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent rather than the new root, and bind would then be searching
    // and casting the wrong view.
    View root = inflater.inflate(R.layout.keyboard_email_layout, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws before
    // bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same checks as a tree supplied to bind directly, so
    // both entry points fail in the same way.
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and stops at the first one that is absent. For
   * example, if key_at is missing, the letters after it are never searched, and the exception
   * names key_at.
   */
  @NonNull
  public static KeyboardEmailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labelled block skips the constructor call and lands on the throw below.
    // This lets one error path serve all of the lookups without repeating the message code.
    missingId: {
      id = R.id.email_keyboard_layout;
      // findChildViewById searches beneath the root for the id. Its generic result is cast to the
      // declared local type, so a view of the wrong class under a matching id throws
      // ClassCastException here instead of taking the missing-id path.
      LinearLayout emailKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.key_0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_a;
      TextView keyA = ViewBindings.findChildViewById(rootView, id);
      if (keyA == null) {
        break missingId;
      }

      id = R.id.key_at;
      TextView keyAt = ViewBindings.findChildViewById(rootView, id);
      if (keyAt == null) {
        break missingId;
      }

      id = R.id.key_b;
      TextView keyB = ViewBindings.findChildViewById(rootView, id);
      if (keyB == null) {
        break missingId;
      }

      id = R.id.key_c;
      TextView keyC = ViewBindings.findChildViewById(rootView, id);
      if (keyC == null) {
        break missingId;
      }

      id = R.id.key_caps;
      TextView keyCaps = ViewBindings.findChildViewById(rootView, id);
      if (keyCaps == null) {
        break missingId;
      }

      id = R.id.key_clear;
      TextView keyClear = ViewBindings.findChildViewById(rootView, id);
      if (keyClear == null) {
        break missingId;
      }

      id = R.id.key_confirm;
      TextView keyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (keyConfirm == null) {
        break missingId;
      }

      // The local is typed View, matching the field, so no cast to a narrower class can fail for
      // this id.
      id = R.id.key_confirm_gap;
      View keyConfirmGap = ViewBindings.findChildViewById(rootView, id);
      if (keyConfirmGap == null) {
        break missingId;
      }

      id = R.id.key_d;
      TextView keyD = ViewBindings.findChildViewById(rootView, id);
      if (keyD == null) {
        break missingId;
      }

      // Cast to ImageButton here. If the layout ever used a TextView for key_del, this line would
      // throw, even though the view is present.
      id = R.id.key_del;
      ImageButton keyDel = ViewBindings.findChildViewById(rootView, id);
      if (keyDel == null) {
        break missingId;
      }

      id = R.id.key_dot;
      TextView keyDot = ViewBindings.findChildViewById(rootView, id);
      if (keyDot == null) {
        break missingId;
      }

      id = R.id.key_e;
      TextView keyE = ViewBindings.findChildViewById(rootView, id);
      if (keyE == null) {
        break missingId;
      }

      id = R.id.key_f;
      TextView keyF = ViewBindings.findChildViewById(rootView, id);
      if (keyF == null) {
        break missingId;
      }

      id = R.id.key_g;
      TextView keyG = ViewBindings.findChildViewById(rootView, id);
      if (keyG == null) {
        break missingId;
      }

      id = R.id.key_h;
      TextView keyH = ViewBindings.findChildViewById(rootView, id);
      if (keyH == null) {
        break missingId;
      }

      id = R.id.key_i;
      TextView keyI = ViewBindings.findChildViewById(rootView, id);
      if (keyI == null) {
        break missingId;
      }

      id = R.id.key_j;
      TextView keyJ = ViewBindings.findChildViewById(rootView, id);
      if (keyJ == null) {
        break missingId;
      }

      id = R.id.key_k;
      TextView keyK = ViewBindings.findChildViewById(rootView, id);
      if (keyK == null) {
        break missingId;
      }

      id = R.id.key_l;
      TextView keyL = ViewBindings.findChildViewById(rootView, id);
      if (keyL == null) {
        break missingId;
      }

      id = R.id.key_m;
      TextView keyM = ViewBindings.findChildViewById(rootView, id);
      if (keyM == null) {
        break missingId;
      }

      id = R.id.key_n;
      TextView keyN = ViewBindings.findChildViewById(rootView, id);
      if (keyN == null) {
        break missingId;
      }

      id = R.id.key_o;
      TextView keyO = ViewBindings.findChildViewById(rootView, id);
      if (keyO == null) {
        break missingId;
      }

      id = R.id.key_p;
      TextView keyP = ViewBindings.findChildViewById(rootView, id);
      if (keyP == null) {
        break missingId;
      }

      id = R.id.key_q;
      TextView keyQ = ViewBindings.findChildViewById(rootView, id);
      if (keyQ == null) {
        break missingId;
      }

      id = R.id.key_r;
      TextView keyR = ViewBindings.findChildViewById(rootView, id);
      if (keyR == null) {
        break missingId;
      }

      id = R.id.key_s;
      TextView keyS = ViewBindings.findChildViewById(rootView, id);
      if (keyS == null) {
        break missingId;
      }

      id = R.id.key_t;
      TextView keyT = ViewBindings.findChildViewById(rootView, id);
      if (keyT == null) {
        break missingId;
      }

      id = R.id.key_u;
      TextView keyU = ViewBindings.findChildViewById(rootView, id);
      if (keyU == null) {
        break missingId;
      }

      id = R.id.key_v;
      TextView keyV = ViewBindings.findChildViewById(rootView, id);
      if (keyV == null) {
        break missingId;
      }

      id = R.id.key_w;
      TextView keyW = ViewBindings.findChildViewById(rootView, id);
      if (keyW == null) {
        break missingId;
      }

      id = R.id.key_x;
      TextView keyX = ViewBindings.findChildViewById(rootView, id);
      if (keyX == null) {
        break missingId;
      }

      id = R.id.key_y;
      TextView keyY = ViewBindings.findChildViewById(rootView, id);
      if (keyY == null) {
        break missingId;
      }

      id = R.id.key_z;
      TextView keyZ = ViewBindings.findChildViewById(rootView, id);
      if (keyZ == null) {
        break missingId;
      }

      // The numeric pad's lookups follow, with the same stop-at-first-missing rule as the letter
      // keys above.
      id = R.id.num_key_0;
      TextView numKey0 = ViewBindings.findChildViewById(rootView, id);
      if (numKey0 == null) {
        break missingId;
      }

      id = R.id.num_key_00;
      TextView numKey00 = ViewBindings.findChildViewById(rootView, id);
      if (numKey00 == null) {
        break missingId;
      }

      id = R.id.num_key_1;
      TextView numKey1 = ViewBindings.findChildViewById(rootView, id);
      if (numKey1 == null) {
        break missingId;
      }

      id = R.id.num_key_2;
      TextView numKey2 = ViewBindings.findChildViewById(rootView, id);
      if (numKey2 == null) {
        break missingId;
      }

      id = R.id.num_key_3;
      TextView numKey3 = ViewBindings.findChildViewById(rootView, id);
      if (numKey3 == null) {
        break missingId;
      }

      id = R.id.num_key_4;
      TextView numKey4 = ViewBindings.findChildViewById(rootView, id);
      if (numKey4 == null) {
        break missingId;
      }

      id = R.id.num_key_5;
      TextView numKey5 = ViewBindings.findChildViewById(rootView, id);
      if (numKey5 == null) {
        break missingId;
      }

      id = R.id.num_key_6;
      TextView numKey6 = ViewBindings.findChildViewById(rootView, id);
      if (numKey6 == null) {
        break missingId;
      }

      id = R.id.num_key_7;
      TextView numKey7 = ViewBindings.findChildViewById(rootView, id);
      if (numKey7 == null) {
        break missingId;
      }

      id = R.id.num_key_8;
      TextView numKey8 = ViewBindings.findChildViewById(rootView, id);
      if (numKey8 == null) {
        break missingId;
      }

      id = R.id.num_key_9;
      TextView numKey9 = ViewBindings.findChildViewById(rootView, id);
      if (numKey9 == null) {
        break missingId;
      }

      id = R.id.num_key_clear;
      TextView numKeyClear = ViewBindings.findChildViewById(rootView, id);
      if (numKeyClear == null) {
        break missingId;
      }

      id = R.id.num_key_del;
      ImageButton numKeyDel = ViewBindings.findChildViewById(rootView, id);
      if (numKeyDel == null) {
        break missingId;
      }

      id = R.id.num_key_dot;
      TextView numKeyDot = ViewBindings.findChildViewById(rootView, id);
      if (numKeyDot == null) {
        break missingId;
      }

      id = R.id.numpad_layout;
      LinearLayout numpadLayout = ViewBindings.findChildViewById(rootView, id);
      if (numpadLayout == null) {
        break missingId;
      }

      // The four row containers are checked last, so a missing row is reported only after every
      // key has been found.
      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      // Reached only when all 63 child lookups returned non-null. The root is cast to
      // ConstraintLayout only at this point, after every child has been checked.
      return new KeyboardEmailLayoutBinding((ConstraintLayout) rootView, emailKeyboardLayout, key0,
          key1, key2, key3, key4, key5, key6, key7, key8, key9, keyA, keyAt, keyB, keyC, keyCaps,
          keyClear, keyConfirm, keyConfirmGap, keyD, keyDel, keyDot, keyE, keyF, keyG, keyH, keyI,
          keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW, keyX,
          keyY, keyZ, numKey0, numKey00, numKey1, numKey2, numKey3, numKey4, numKey5, numKey6,
          numKey7, numKey8, numKey9, numKeyClear, numKeyDel, numKeyDot, numpadLayout, row1, row2,
          row3, row4);
    }
    // getResourceName returns the full package:type/entry form. A missing key_at therefore gives a
    // message ending in :id/key_at, which names the exact id absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never need to null-check the binding or
    // its fields. The only two outcomes are a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
