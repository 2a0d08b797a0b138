/*
 * Holds typed references to the views of the fragment_course_introduce layout, so callers can
 * reach those views without doing their own id lookups. Callers get an instance from inflate,
 * which inflates the layout and can add it to a parent. They can also call bind directly when they
 * already have the inflated root; both paths end in bind. bind looks up each of the 65 child ids
 * beneath the root in a fixed order, then either passes every view to the private constructor or
 * throws on the first id it cannot find. Once built, the object only hands out the same view
 * references and holds no other state.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.FlowLayout;

import lms2.xz.act.libs.R;

/**
 * Implements ViewBinding by returning the inflated root from getRoot. Every public field is final
 * and assigned once in the constructor, so a binding never switches to views from another
 * inflation.
 */
public final class FragmentCourseIntroduceBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot. It is typed as LinearLayout
   * because bind casts the root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is marked NonNull, and that holds: bind reaches the constructor only
   * after each lookup has returned a view, so callers need no null checks on them.
   */
  @NonNull
  public final Button btBottom;

  /**
   * Each field's type matches the variable its lookup in bind assigns to. Changing a view's class
   * in the layout means changing its field, its constructor parameter and its local variable in
   * bind together.
   */
  @NonNull
  public final CheckBox cbLearn;

  @NonNull
  public final CheckBox cbPre;

  @NonNull
  public final CheckBox cbRe;

  @NonNull
  public final CheckBox cbScore;

  @NonNull
  public final ConstraintLayout conEvaluate;

  @NonNull
  public final ConstraintLayout conEvaluate2;

  @NonNull
  public final FrameLayout flRepetLearn;

  /**
   * The four FlowLayout fields use the class from com.zhy.view.flowlayout, so the layout must
   * declare these ids with that class for the typed lookups in bind to succeed.
   */
  @NonNull
  public final FlowLayout flowBx;

  @NonNull
  public final FlowLayout flowXx;

  @NonNull
  public final FlowLayout flowZsd;

  @NonNull
  public final FlowLayout flowZw;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCreditGet;

  @NonNull
  public final LinearLayout llEvalute;

  @NonNull
  public final LinearLayout llLearnProgress;

  @NonNull
  public final LinearLayout llLearnRule;

  @NonNull
  public final LinearLayout llLearnSteps;

  @NonNull
  public final LinearLayout llPreTest;

  @NonNull
  public final LinearLayout llReTest;

  @NonNull
  public final LinearLayout llSelfEvalute;

  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final RatingBar ratingSale;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvPreTest;

  @NonNull
  public final RecyclerView rvReTest;

  @NonNull
  public final RecyclerView rvScore;

  /**
   * The 29 TextView fields share one type, so the compiler cannot catch two of them being crossed
   * in the constructor call. Each one is tied to its id only by its position in that call.
   */
  @NonNull
  public final TextView tvBx;

  @NonNull
  public final TextView tvDagang;

  @NonNull
  public final TextView tvDuixiang;

  @NonNull
  public final TextView tvEarning;

  @NonNull
  public final TextView tvEditEvalute;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvEvaluate2;

  @NonNull
  public final TextView tvFraction;

  @NonNull
  public final TextView tvGoEvaluate;

  @NonNull
  public final TextView tvGoEvaluate1;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvJieshao;

  @NonNull
  public final TextView tvLearnRule;

  @NonNull
  public final TextView tvLearnSteps;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvObject;

  @NonNull
  public final TextView tvOutline;

  @NonNull
  public final TextView tvRepetInfo;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvShouhuo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTagMore;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXx;

  @NonNull
  public final TextView tvZsd;

  /**
   * These seven fields are typed as plain View, so any view class found under their ids satisfies
   * bind.
   */
  @NonNull
  public final View vBx;

  @NonNull
  public final View vJs;

  @NonNull
  public final View vJsjs;

  @NonNull
  public final View vMl;

  @NonNull
  public final View vXx;

  @NonNull
  public final View viewPreTestBottom;

  @NonNull
  public final View viewReTestBottom;

  /**
   * Private so that bind is the only way to build an instance, which is what keeps the non-null
   * guarantee on the fields. The parameter order must match the argument order in bind's
   * constructor call exactly. Because many parameters share a type, a swap still compiles and
   * quietly ties a field to the wrong view.
   */
  private FragmentCourseIntroduceBinding(@NonNull LinearLayout rootView, @NonNull Button btBottom,
      @NonNull CheckBox cbLearn, @NonNull CheckBox cbPre, @NonNull CheckBox cbRe,
      @NonNull CheckBox cbScore, @NonNull ConstraintLayout conEvaluate,
      @NonNull ConstraintLayout conEvaluate2, @NonNull FrameLayout flRepetLearn,
      @NonNull FlowLayout flowBx, @NonNull FlowLayout flowXx, @NonNull FlowLayout flowZsd,
      @NonNull FlowLayout flowZw, @NonNull ImageView ivCover, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llCreditGet, @NonNull LinearLayout llEvalute,
      @NonNull LinearLayout llLearnProgress, @NonNull LinearLayout llLearnRule,
      @NonNull LinearLayout llLearnSteps, @NonNull LinearLayout llPreTest,
      @NonNull LinearLayout llReTest, @NonNull LinearLayout llSelfEvalute,
      @NonNull LinearLayout llTeacher, @NonNull RatingBar rating, @NonNull RatingBar ratingSale,
      @NonNull RecyclerView rvMenu, @NonNull RecyclerView rvPreTest, @NonNull RecyclerView rvReTest,
      @NonNull RecyclerView rvScore, @NonNull TextView tvBx, @NonNull TextView tvDagang,
      @NonNull TextView tvDuixiang, @NonNull TextView tvEarning, @NonNull TextView tvEditEvalute,
      @NonNull TextView tvEvaluate, @NonNull TextView tvEvaluate2, @NonNull TextView tvFraction,
      @NonNull TextView tvGoEvaluate, @NonNull TextView tvGoEvaluate1, @NonNull TextView tvIntro,
      @NonNull TextView tvIntroduce, @NonNull TextView tvJieshao, @NonNull TextView tvLearnRule,
      @NonNull TextView tvLearnSteps, @NonNull TextView tvMenu, @NonNull TextView tvMore,
      @NonNull TextView tvName, @NonNull TextView tvObject, @NonNull TextView tvOutline,
      @NonNull TextView tvRepetInfo, @NonNull TextView tvScore, @NonNull TextView tvShouhuo,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTagMore, @NonNull TextView tvTeacher,
      @NonNull TextView tvTitle, @NonNull TextView tvXx, @NonNull TextView tvZsd, @NonNull View vBx,
      @NonNull View vJs, @NonNull View vJsjs, @NonNull View vMl, @NonNull View vXx,
      @NonNull View viewPreTestBottom, @NonNull View viewReTestBottom) {
    // Plain field assignments with no checks; bind has already proven every argument non-null
    // before calling.
    this.rootView = rootView;
    this.btBottom = btBottom;
    this.cbLearn = cbLearn;
    this.cbPre = cbPre;
    this.cbRe = cbRe;
    this.cbScore = cbScore;
    this.conEvaluate = conEvaluate;
    this.conEvaluate2 = conEvaluate2;
    this.flRepetLearn = flRepetLearn;
    this.flowBx = flowBx;
    this.flowXx = flowXx;
    this.flowZsd = flowZsd;
    this.flowZw = flowZw;
    this.ivCover = ivCover;
    this.llContent = llContent;
    this.llCreditGet = llCreditGet;
    this.llEvalute = llEvalute;
    this.llLearnProgress = llLearnProgress;
    this.llLearnRule = llLearnRule;
    this.llLearnSteps = llLearnSteps;
    this.llPreTest = llPreTest;
    this.llReTest = llReTest;
    this.llSelfEvalute = llSelfEvalute;
    this.llTeacher = llTeacher;
    this.rating = rating;
    this.ratingSale = ratingSale;
    this.rvMenu = rvMenu;
    this.rvPreTest = rvPreTest;
    this.rvReTest = rvReTest;
    this.rvScore = rvScore;
    this.tvBx = tvBx;
    this.tvDagang = tvDagang;
    this.tvDuixiang = tvDuixiang;
    this.tvEarning = tvEarning;
    this.tvEditEvalute = tvEditEvalute;
    this.tvEvaluate = tvEvaluate;
    this.tvEvaluate2 = tvEvaluate2;
    this.tvFraction = tvFraction;
    this.tvGoEvaluate = tvGoEvaluate;
    this.tvGoEvaluate1 = tvGoEvaluate1;
    this.tvIntro = tvIntro;
    this.tvIntroduce = tvIntroduce;
    this.tvJieshao = tvJieshao;
    this.tvLearnRule = tvLearnRule;
    this.tvLearnSteps = tvLearnSteps;
    this.tvMenu = tvMenu;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvObject = tvObject;
    this.tvOutline = tvOutline;
    this.tvRepetInfo = tvRepetInfo;
    this.tvScore = tvScore;
    this.tvShouhuo = tvShouhuo;
    this.tvSubTitle = tvSubTitle;
    this.tvTagMore = tvTagMore;
    this.tvTeacher = tvTeacher;
    this.tvTitle = tvTitle;
    this.tvXx = tvXx;
    this.tvZsd = tvZsd;
    this.vBx = vBx;
    this.vJs = vJs;
    this.vJsjs = vJsjs;
    this.vMl = vMl;
    this.vXx = vXx;
    this.viewPreTestBottom = viewPreTestBottom;
    this.viewReTestBottom = viewReTestBottom;
  }

  /**
   * Returns the view that was inflated or passed to bind, never the parent given to inflate. After
   * an attaching inflate, this is the child that was added to that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. The root therefore gets
   * no layout params derived from a parent, and the caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentCourseIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_course_introduce and returns a binding for its root. When attachToParent is
   * true, parent must be non-null, because the method then calls addView on it directly.
   */
  @NonNull
  public static FragmentCourseIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for attaching. With
    // attach set, LayoutInflater.inflate returns the parent instead of the new layout root, and
    // bind needs that root. Passing parent here still lets the inflater build layout params for
    // the root from it.
    View root = inflater.inflate(R.layout.fragment_course_introduce, parent, false);
    // Adding the root by hand after inflation gives the same final tree as letting the inflater
    // attach, while root keeps pointing at the inflated layout rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh root to bind, so a layout missing any required id fails here with the same
    // exception bind throws.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree. The root must be a LinearLayout and must
   * contain all 65 ids below, each on a view whose class fits its variable.
   */
  @NonNull
  public static FragmentCourseIntroduceBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labeled block lets every failed lookup jump to the same error code below. id is assigned
    // before each lookup, so after a break it still names the view that was not found. On success
    // the block ends in a return, so control reaches the code after the block only through a
    // break.
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if both cb_pre and
      // tv_title were absent, the exception would name cb_pre, and tv_title would never be looked
      // up.
      id = R.id.bt_bottom;
      // findChildViewById is generic in its result type, so assigning the result to a Button
      // variable casts the found view. A view that has this id but another class fails with
      // ClassCastException instead of the missing-view message.
      Button btBottom = ViewBindings.findChildViewById(rootView, id);
      if (btBottom == null) {
        break missingId;
      }

      id = R.id.cb_learn;
      CheckBox cbLearn = ViewBindings.findChildViewById(rootView, id);
      if (cbLearn == null) {
        break missingId;
      }

      id = R.id.cb_pre;
      CheckBox cbPre = ViewBindings.findChildViewById(rootView, id);
      if (cbPre == null) {
        break missingId;
      }

      id = R.id.cb_re;
      CheckBox cbRe = ViewBindings.findChildViewById(rootView, id);
      if (cbRe == null) {
        break missingId;
      }

      id = R.id.cb_score;
      CheckBox cbScore = ViewBindings.findChildViewById(rootView, id);
      if (cbScore == null) {
        break missingId;
      }

      id = R.id.con_evaluate;
      ConstraintLayout conEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (conEvaluate == null) {
        break missingId;
      }

      id = R.id.con_evaluate2;
      ConstraintLayout conEvaluate2 = ViewBindings.findChildViewById(rootView, id);
      if (conEvaluate2 == null) {
        break missingId;
      }

      id = R.id.fl_repet_learn;
      FrameLayout flRepetLearn = ViewBindings.findChildViewById(rootView, id);
      if (flRepetLearn == null) {
        break missingId;
      }

      // The FlowLayout lookups depend on the same class being used in the layout; the check here
      // only catches absence, not a wrong type.
      id = R.id.flow_bx;
      FlowLayout flowBx = ViewBindings.findChildViewById(rootView, id);
      if (flowBx == null) {
        break missingId;
      }

      id = R.id.flow_xx;
      FlowLayout flowXx = ViewBindings.findChildViewById(rootView, id);
      if (flowXx == null) {
        break missingId;
      }

      id = R.id.flow_zsd;
      FlowLayout flowZsd = ViewBindings.findChildViewById(rootView, id);
      if (flowZsd == null) {
        break missingId;
      }

      id = R.id.flow_zw;
      FlowLayout flowZw = ViewBindings.findChildViewById(rootView, id);
      if (flowZw == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_credit_get;
      LinearLayout llCreditGet = ViewBindings.findChildViewById(rootView, id);
      if (llCreditGet == null) {
        break missingId;
      }

      id = R.id.ll_evalute;
      LinearLayout llEvalute = ViewBindings.findChildViewById(rootView, id);
      if (llEvalute == null) {
        break missingId;
      }

      id = R.id.ll_learn_progress;
      LinearLayout llLearnProgress = ViewBindings.findChildViewById(rootView, id);
      if (llLearnProgress == null) {
        break missingId;
      }

      id = R.id.ll_learn_rule;
      LinearLayout llLearnRule = ViewBindings.findChildViewById(rootView, id);
      if (llLearnRule == null) {
        break missingId;
      }

      id = R.id.ll_learn_steps;
      LinearLayout llLearnSteps = ViewBindings.findChildViewById(rootView, id);
      if (llLearnSteps == null) {
        break missingId;
      }

      id = R.id.ll_pre_test;
      LinearLayout llPreTest = ViewBindings.findChildViewById(rootView, id);
      if (llPreTest == null) {
        break missingId;
      }

      id = R.id.ll_re_test;
      LinearLayout llReTest = ViewBindings.findChildViewById(rootView, id);
      if (llReTest == null) {
        break missingId;
      }

      id = R.id.ll_self_evalute;
      LinearLayout llSelfEvalute = ViewBindings.findChildViewById(rootView, id);
      if (llSelfEvalute == null) {
        break missingId;
      }

      id = R.id.ll_teacher;
      LinearLayout llTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llTeacher == null) {
        break missingId;
      }

      // The id names are used exactly as they appear in the layout; rating and ratingSale carry no
      // prefix, unlike most others. Renaming either id in the layout stops these R.id references
      // from compiling until they are updated.
      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingSale;
      RatingBar ratingSale = ViewBindings.findChildViewById(rootView, id);
      if (ratingSale == null) {
        break missingId;
      }

      // The four RecyclerView lookups only confirm the views exist; this class sets no adapter or
      // layout manager on them, so callers must do that before use.
      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rv_pre_test;
      RecyclerView rvPreTest = ViewBindings.findChildViewById(rootView, id);
      if (rvPreTest == null) {
        break missingId;
      }

      id = R.id.rv_re_test;
      RecyclerView rvReTest = ViewBindings.findChildViewById(rootView, id);
      if (rvReTest == null) {
        break missingId;
      }

      id = R.id.rv_score;
      RecyclerView rvScore = ViewBindings.findChildViewById(rootView, id);
      if (rvScore == null) {
        break missingId;
      }

      // From here the TextView lookups run in the same order as the TextView fields and
      // constructor parameters. Keeping the three lists aligned makes a crossed pair easy to spot.
      id = R.id.tv_bx;
      TextView tvBx = ViewBindings.findChildViewById(rootView, id);
      if (tvBx == null) {
        break missingId;
      }

      id = R.id.tv_dagang;
      TextView tvDagang = ViewBindings.findChildViewById(rootView, id);
      if (tvDagang == null) {
        break missingId;
      }

      id = R.id.tv_duixiang;
      TextView tvDuixiang = ViewBindings.findChildViewById(rootView, id);
      if (tvDuixiang == null) {
        break missingId;
      }

      id = R.id.tv_earning;
      TextView tvEarning = ViewBindings.findChildViewById(rootView, id);
      if (tvEarning == null) {
        break missingId;
      }

      id = R.id.tv_edit_evalute;
      TextView tvEditEvalute = ViewBindings.findChildViewById(rootView, id);
      if (tvEditEvalute == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_evaluate2;
      TextView tvEvaluate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate2 == null) {
        break missingId;
      }

      id = R.id.tv_fraction;
      TextView tvFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFraction == null) {
        break missingId;
      }

      id = R.id.tv_go_evaluate;
      TextView tvGoEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvGoEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_go_evaluate1;
      TextView tvGoEvaluate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoEvaluate1 == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_jieshao;
      TextView tvJieshao = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao == null) {
        break missingId;
      }

      id = R.id.tv_learn_rule;
      TextView tvLearnRule = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnRule == null) {
        break missingId;
      }

      id = R.id.tv_learn_steps;
      TextView tvLearnSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnSteps == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_object;
      TextView tvObject = ViewBindings.findChildViewById(rootView, id);
      if (tvObject == null) {
        break missingId;
      }

      id = R.id.tv_outline;
      TextView tvOutline = ViewBindings.findChildViewById(rootView, id);
      if (tvOutline == null) {
        break missingId;
      }

      id = R.id.tv_repet_info;
      TextView tvRepetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRepetInfo == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_shouhuo;
      TextView tvShouhuo = ViewBindings.findChildViewById(rootView, id);
      if (tvShouhuo == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag_more;
      TextView tvTagMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTagMore == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xx;
      TextView tvXx = ViewBindings.findChildViewById(rootView, id);
      if (tvXx == null) {
        break missingId;
      }

      id = R.id.tv_zsd;
      TextView tvZsd = ViewBindings.findChildViewById(rootView, id);
      if (tvZsd == null) {
        break missingId;
      }

      // The View-typed lookups below only test presence, since any view class fits the variable.
      id = R.id.v_bx;
      View vBx = ViewBindings.findChildViewById(rootView, id);
      if (vBx == null) {
        break missingId;
      }

      id = R.id.v_js;
      View vJs = ViewBindings.findChildViewById(rootView, id);
      if (vJs == null) {
        break missingId;
      }

      id = R.id.v_jsjs;
      View vJsjs = ViewBindings.findChildViewById(rootView, id);
      if (vJsjs == null) {
        break missingId;
      }

      id = R.id.v_ml;
      View vMl = ViewBindings.findChildViewById(rootView, id);
      if (vMl == null) {
        break missingId;
      }

      id = R.id.v_xx;
      View vXx = ViewBindings.findChildViewById(rootView, id);
      if (vXx == null) {
        break missingId;
      }

      id = R.id.view_pre_test_bottom;
      View viewPreTestBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPreTestBottom == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 65 lookups found a view.
      id = R.id.view_re_test_bottom;
      View viewReTestBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewReTestBottom == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup succeeds. A root of another class
      // therefore passes all the id checks and then fails here with ClassCastException, not with
      // the missing-view message.
      return new FragmentCourseIntroduceBinding((LinearLayout) rootView, btBottom, cbLearn, cbPre,
          cbRe, cbScore, conEvaluate, conEvaluate2, flRepetLearn, flowBx, flowXx, flowZsd, flowZw,
          ivCover, llContent, llCreditGet, llEvalute, llLearnProgress, llLearnRule, llLearnSteps,
          llPreTest, llReTest, llSelfEvalute, llTeacher, rating, ratingSale, rvMenu, rvPreTest,
          rvReTest, rvScore, tvBx, tvDagang, tvDuixiang, tvEarning, tvEditEvalute, tvEvaluate,
          tvEvaluate2, tvFraction, tvGoEvaluate, tvGoEvaluate1, tvIntro, tvIntroduce, tvJieshao,
          tvLearnRule, tvLearnSteps, tvMenu, tvMore, tvName, tvObject, tvOutline, tvRepetInfo,
          tvScore, tvShouhuo, tvSubTitle, tvTagMore, tvTeacher, tvTitle, tvXx, tvZsd, vBx, vJs, vJsjs,
          vMl, vXx, viewPreTestBottom, viewReTestBottom);
    }
    // Only reached through a break, so id holds the first missing id. getResourceName turns that
    // integer into the full resource name, in the form package:id/entry, which is easier to trace
    // in a crash log than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message ends with that resource
    // name, for example one ending in id/tv_title when that TextView was absent. bind never
    // returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
