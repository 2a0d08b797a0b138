/*
 * Binds the views of the activity_main layout to typed, final fields, so callers reach each
 * checkbox, radio button, group, list and text view without doing their own lookups. Control
 * enters through one of the two inflate overloads or directly through bind. The inflate path
 * builds the view tree from R.layout.activity_main and hands its root to bind. bind looks up 101
 * views by resource id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. The private constructor runs only when every lookup
 * succeeds, so a built instance never holds a null field.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.pictureselector.LineWrapRadioGroup;

import lms2.xz.act.libs.R;

/**
 * Instances keep only view references. Neither the LayoutInflater nor the parent passed to inflate
 * is stored. Because the class is final and its constructor private, the static bind method is the
 * only way to obtain an instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's root, typed as RelativeLayout because bind casts the view it receives to that
   * class. getRoot returns it, and every other field refers to a view that bind found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of the 45 CheckBox fields, which run in name order through cbWithImageVideo. Each is
   * filled by exactly one R.id lookup in bind. A field's name follows its resource id with
   * underscores dropped and the next letter capitalised: cb_attach_camera_mode becomes
   * cbAttachCameraMode, and cb_isCamera becomes cbIsCamera.
   */
  @NonNull
  public final CheckBox cbAttachCameraMode;

  @NonNull
  public final CheckBox cbAttachSystemMode;

  @NonNull
  public final CheckBox cbAutoVideo;

  @NonNull
  public final CheckBox cbCameraFocus;

  @NonNull
  public final CheckBox cbCameraZoom;

  @NonNull
  public final CheckBox cbChooseMode;

  @NonNull
  public final CheckBox cbCompress;

  @NonNull
  public final CheckBox cbCrop;

  @NonNull
  public final CheckBox cbCropCircular;

  @NonNull
  public final CheckBox cbCustomCamera;

  @NonNull
  public final CheckBox cbCustomLoading;

  @NonNull
  public final CheckBox cbCustomPreview;

  @NonNull
  public final CheckBox cbCustomSandbox;

  @NonNull
  public final CheckBox cbEditor;

  @NonNull
  public final CheckBox cbEnabledMask;

  @NonNull
  public final CheckBox cbFastSelect;

  @NonNull
  public final CheckBox cbHide;

  @NonNull
  public final CheckBox cbInjectLayout;

  @NonNull
  public final CheckBox cbIsCamera;

  @NonNull
  public final CheckBox cbIsGif;

  @NonNull
  public final CheckBox cbMode;

  @NonNull
  public final CheckBox cbNotGif;

  @NonNull
  public final CheckBox cbOnlyDir;

  @NonNull
  public final CheckBox cbOriginal;

  @NonNull
  public final CheckBox cbPage;

  @NonNull
  public final CheckBox cbPermissionDesc;

  @NonNull
  public final CheckBox cbPreviewAudio;

  @NonNull
  public final CheckBox cbPreviewFull;

  @NonNull
  public final CheckBox cbPreviewImg;

  @NonNull
  public final CheckBox cbPreviewScale;

  @NonNull
  public final CheckBox cbPreviewVideo;

  @NonNull
  public final CheckBox cbQuerySortOrder;

  @NonNull
  public final CheckBox cbSelectedAnim;

  @NonNull
  public final CheckBox cbShowCropFrame;

  @NonNull
  public final CheckBox cbShowCropGrid;

  @NonNull
  public final CheckBox cbSingleBack;

  @NonNull
  public final CheckBox cbSkipNotGif;

  @NonNull
  public final CheckBox cbStyleCrop;

  @NonNull
  public final CheckBox cbSystemAlbum;

  @NonNull
  public final CheckBox cbTimeAxis;

  @NonNull
  public final CheckBox cbVideoResume;

  @NonNull
  public final CheckBox cbVideoThumbnails;

  @NonNull
  public final CheckBox cbVoice;

  @NonNull
  public final CheckBox cbWatermark;

  @NonNull
  public final CheckBox cbWithImageVideo;

  /**
   * The only ImageView. Like every field here it is public and final, so callers can change the
   * view's state but cannot replace the reference with another view.
   */
  @NonNull
  public final ImageView leftBack;

  /**
   * First of the 41 RadioButton fields. bind finds each button by its own id anywhere under the
   * root, so a button is reachable here directly, whichever group holds it in the layout.
   */
  @NonNull
  public final RadioButton rbActivityResult;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbAlpha;

  @NonNull
  public final RadioButton rbAr;

  @NonNull
  public final RadioButton rbAudio;

  @NonNull
  public final RadioButton rbCallbackResult;

  @NonNull
  public final RadioButton rbCoil;

  @NonNull
  public final RadioButton rbCrop16to9;

  @NonNull
  public final RadioButton rbCrop1to1;

  @NonNull
  public final RadioButton rbCrop3to2;

  @NonNull
  public final RadioButton rbCrop3to4;

  @NonNull
  public final RadioButton rbCropDefault;

  @NonNull
  public final RadioButton rbCs;

  @NonNull
  public final RadioButton rbDe;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final RadioButton rbDefaultStyle;

  @NonNull
  public final RadioButton rbExoPlayer;

  @NonNull
  public final RadioButton rbFr;

  @NonNull
  public final RadioButton rbGlide;

  @NonNull
  public final RadioButton rbIjkPlayer;

  @NonNull
  public final RadioButton rbImage;

  @NonNull
  public final RadioButton rbJpan;

  @NonNull
  public final RadioButton rbKa;

  @NonNull
  public final RadioButton rbKk;

  @NonNull
  public final RadioButton rbLauncherResult;

  @NonNull
  public final RadioButton rbMediaPlayer;

  @NonNull
  public final RadioButton rbNumStyle;

  @NonNull
  public final RadioButton rbPhotoDefaultAnimation;

  @NonNull
  public final RadioButton rbPhotoUpAnimation;

  @NonNull
  public final RadioButton rbPicasso;

  @NonNull
  public final RadioButton rbPortugal;

  @NonNull
  public final RadioButton rbRu;

  @NonNull
  public final RadioButton rbSlideIn;

  @NonNull
  public final RadioButton rbSpanish;

  @NonNull
  public final RadioButton rbSystem;

  @NonNull
  public final RadioButton rbSystemPlayer;

  @NonNull
  public final RadioButton rbTw;

  @NonNull
  public final RadioButton rbUs;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RadioButton rbWeChatStyle;

  @NonNull
  public final RadioButton rbWhiteStyle;

  /**
   * The single RecyclerView. This class only finds it; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * First of nine group fields. Eight are declared as RadioGroup, while rgbLanguage uses the
   * imported LineWrapRadioGroup type.
   */
  @NonNull
  public final RadioGroup rgbAnimation;

  @NonNull
  public final RadioGroup rgbCrop;

  @NonNull
  public final RadioGroup rgbEngine;

  /**
   * Because the field is declared as LineWrapRadioGroup, bind's generic lookup for rgb_language is
   * typed to that class. If the view with that id were of another class, the assignment in bind
   * would fail with a ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final LineWrapRadioGroup rgbLanguage;

  @NonNull
  public final RadioGroup rgbListAnim;

  @NonNull
  public final RadioGroup rgbPhotoMode;

  @NonNull
  public final RadioGroup rgbResult;

  @NonNull
  public final RadioGroup rgbStyle;

  @NonNull
  public final RadioGroup rgbVideoPlayer;

  /**
   * First of three TextView fields. They are followed by viewTitle, which is held as a plain View,
   * so any view class under the view_title id satisfies its lookup.
   */
  @NonNull
  public final TextView tvDeleteText;

  @NonNull
  public final TextView tvOriginalTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTitle;

  /**
   * Private and reached only from the end of bind's labeled block, which is what guarantees that
   * all 101 view arguments are non-null. Many neighbouring parameters share a type, so swapping
   * two of them in bind's call would still compile but would bind the wrong view to a field. The
   * argument list in bind must therefore keep exactly this order.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAttachCameraMode, @NonNull CheckBox cbAttachSystemMode,
      @NonNull CheckBox cbAutoVideo, @NonNull CheckBox cbCameraFocus, @NonNull CheckBox cbCameraZoom,
      @NonNull CheckBox cbChooseMode, @NonNull CheckBox cbCompress, @NonNull CheckBox cbCrop,
      @NonNull CheckBox cbCropCircular, @NonNull CheckBox cbCustomCamera,
      @NonNull CheckBox cbCustomLoading, @NonNull CheckBox cbCustomPreview,
      @NonNull CheckBox cbCustomSandbox, @NonNull CheckBox cbEditor,
      @NonNull CheckBox cbEnabledMask, @NonNull CheckBox cbFastSelect, @NonNull CheckBox cbHide,
      @NonNull CheckBox cbInjectLayout, @NonNull CheckBox cbIsCamera, @NonNull CheckBox cbIsGif,
      @NonNull CheckBox cbMode, @NonNull CheckBox cbNotGif, @NonNull CheckBox cbOnlyDir,
      @NonNull CheckBox cbOriginal, @NonNull CheckBox cbPage, @NonNull CheckBox cbPermissionDesc,
      @NonNull CheckBox cbPreviewAudio, @NonNull CheckBox cbPreviewFull,
      @NonNull CheckBox cbPreviewImg, @NonNull CheckBox cbPreviewScale,
      @NonNull CheckBox cbPreviewVideo, @NonNull CheckBox cbQuerySortOrder,
      @NonNull CheckBox cbSelectedAnim, @NonNull CheckBox cbShowCropFrame,
      @NonNull CheckBox cbShowCropGrid, @NonNull CheckBox cbSingleBack,
      @NonNull CheckBox cbSkipNotGif, @NonNull CheckBox cbStyleCrop,
      @NonNull CheckBox cbSystemAlbum, @NonNull CheckBox cbTimeAxis,
      @NonNull CheckBox cbVideoResume, @NonNull CheckBox cbVideoThumbnails,
      @NonNull CheckBox cbVoice, @NonNull CheckBox cbWatermark,
      @NonNull CheckBox cbWithImageVideo, @NonNull ImageView leftBack,
      @NonNull RadioButton rbActivityResult, @NonNull RadioButton rbAll,
      @NonNull RadioButton rbAlpha, @NonNull RadioButton rbAr, @NonNull RadioButton rbAudio,
      @NonNull RadioButton rbCallbackResult, @NonNull RadioButton rbCoil,
      @NonNull RadioButton rbCrop16to9, @NonNull RadioButton rbCrop1to1,
      @NonNull RadioButton rbCrop3to2, @NonNull RadioButton rbCrop3to4,
      @NonNull RadioButton rbCropDefault, @NonNull RadioButton rbCs, @NonNull RadioButton rbDe,
      @NonNull RadioButton rbDefault, @NonNull RadioButton rbDefaultStyle,
      @NonNull RadioButton rbExoPlayer, @NonNull RadioButton rbFr, @NonNull RadioButton rbGlide,
      @NonNull RadioButton rbIjkPlayer, @NonNull RadioButton rbImage, @NonNull RadioButton rbJpan,
      @NonNull RadioButton rbKa, @NonNull RadioButton rbKk,
      @NonNull RadioButton rbLauncherResult, @NonNull RadioButton rbMediaPlayer,
      @NonNull RadioButton rbNumStyle, @NonNull RadioButton rbPhotoDefaultAnimation,
      @NonNull RadioButton rbPhotoUpAnimation, @NonNull RadioButton rbPicasso,
      @NonNull RadioButton rbPortugal, @NonNull RadioButton rbRu, @NonNull RadioButton rbSlideIn,
      @NonNull RadioButton rbSpanish, @NonNull RadioButton rbSystem,
      @NonNull RadioButton rbSystemPlayer, @NonNull RadioButton rbTw, @NonNull RadioButton rbUs,
      @NonNull RadioButton rbVideo, @NonNull RadioButton rbWeChatStyle,
      @NonNull RadioButton rbWhiteStyle, @NonNull RecyclerView recycler,
      @NonNull RadioGroup rgbAnimation, @NonNull RadioGroup rgbCrop,
      @NonNull RadioGroup rgbEngine, @NonNull LineWrapRadioGroup rgbLanguage,
      @NonNull RadioGroup rgbListAnim, @NonNull RadioGroup rgbPhotoMode,
      @NonNull RadioGroup rgbResult, @NonNull RadioGroup rgbStyle,
      @NonNull RadioGroup rgbVideoPlayer, @NonNull TextView tvDeleteText,
      @NonNull TextView tvOriginalTips, @NonNull TextView tvTitle, @NonNull View viewTitle) {
    // Every field is final, so each must be assigned exactly once in this constructor, or the
    // class fails to compile. That makes adding or removing a view a three-place change: the
    // field, this parameter list and the matching lookup in bind.
    this.rootView = rootView;
    this.cbAttachCameraMode = cbAttachCameraMode;
    this.cbAttachSystemMode = cbAttachSystemMode;
    this.cbAutoVideo = cbAutoVideo;
    this.cbCameraFocus = cbCameraFocus;
    this.cbCameraZoom = cbCameraZoom;
    this.cbChooseMode = cbChooseMode;
    this.cbCompress = cbCompress;
    this.cbCrop = cbCrop;
    this.cbCropCircular = cbCropCircular;
    this.cbCustomCamera = cbCustomCamera;
    this.cbCustomLoading = cbCustomLoading;
    this.cbCustomPreview = cbCustomPreview;
    this.cbCustomSandbox = cbCustomSandbox;
    this.cbEditor = cbEditor;
    this.cbEnabledMask = cbEnabledMask;
    this.cbFastSelect = cbFastSelect;
    this.cbHide = cbHide;
    this.cbInjectLayout = cbInjectLayout;
    this.cbIsCamera = cbIsCamera;
    this.cbIsGif = cbIsGif;
    this.cbMode = cbMode;
    this.cbNotGif = cbNotGif;
    this.cbOnlyDir = cbOnlyDir;
    this.cbOriginal = cbOriginal;
    this.cbPage = cbPage;
    this.cbPermissionDesc = cbPermissionDesc;
    this.cbPreviewAudio = cbPreviewAudio;
    this.cbPreviewFull = cbPreviewFull;
    this.cbPreviewImg = cbPreviewImg;
    this.cbPreviewScale = cbPreviewScale;
    this.cbPreviewVideo = cbPreviewVideo;
    this.cbQuerySortOrder = cbQuerySortOrder;
    this.cbSelectedAnim = cbSelectedAnim;
    this.cbShowCropFrame = cbShowCropFrame;
    this.cbShowCropGrid = cbShowCropGrid;
    this.cbSingleBack = cbSingleBack;
    this.cbSkipNotGif = cbSkipNotGif;
    this.cbStyleCrop = cbStyleCrop;
    this.cbSystemAlbum = cbSystemAlbum;
    this.cbTimeAxis = cbTimeAxis;
    this.cbVideoResume = cbVideoResume;
    this.cbVideoThumbnails = cbVideoThumbnails;
    this.cbVoice = cbVoice;
    this.cbWatermark = cbWatermark;
    this.cbWithImageVideo = cbWithImageVideo;
    this.leftBack = leftBack;
    this.rbActivityResult = rbActivityResult;
    this.rbAll = rbAll;
    this.rbAlpha = rbAlpha;
    this.rbAr = rbAr;
    this.rbAudio = rbAudio;
    this.rbCallbackResult = rbCallbackResult;
    this.rbCoil = rbCoil;
    this.rbCrop16to9 = rbCrop16to9;
    this.rbCrop1to1 = rbCrop1to1;
    this.rbCrop3to2 = rbCrop3to2;
    this.rbCrop3to4 = rbCrop3to4;
    this.rbCropDefault = rbCropDefault;
    this.rbCs = rbCs;
    this.rbDe = rbDe;
    this.rbDefault = rbDefault;
    this.rbDefaultStyle = rbDefaultStyle;
    this.rbExoPlayer = rbExoPlayer;
    this.rbFr = rbFr;
    this.rbGlide = rbGlide;
    this.rbIjkPlayer = rbIjkPlayer;
    this.rbImage = rbImage;
    this.rbJpan = rbJpan;
    this.rbKa = rbKa;
    this.rbKk = rbKk;
    this.rbLauncherResult = rbLauncherResult;
    this.rbMediaPlayer = rbMediaPlayer;
    this.rbNumStyle = rbNumStyle;
    this.rbPhotoDefaultAnimation = rbPhotoDefaultAnimation;
    this.rbPhotoUpAnimation = rbPhotoUpAnimation;
    this.rbPicasso = rbPicasso;
    this.rbPortugal = rbPortugal;
    this.rbRu = rbRu;
    this.rbSlideIn = rbSlideIn;
    this.rbSpanish = rbSpanish;
    this.rbSystem = rbSystem;
    this.rbSystemPlayer = rbSystemPlayer;
    this.rbTw = rbTw;
    this.rbUs = rbUs;
    this.rbVideo = rbVideo;
    this.rbWeChatStyle = rbWeChatStyle;
    this.rbWhiteStyle = rbWhiteStyle;
    this.recycler = recycler;
    this.rgbAnimation = rgbAnimation;
    this.rgbCrop = rgbCrop;
    this.rgbEngine = rgbEngine;
    this.rgbLanguage = rgbLanguage;
    this.rgbListAnim = rgbListAnim;
    this.rgbPhotoMode = rgbPhotoMode;
    this.rgbResult = rgbResult;
    this.rgbStyle = rgbStyle;
    this.rgbVideoPlayer = rgbVideoPlayer;
    this.tvDeleteText = tvDeleteText;
    this.tvOriginalTips = tvOriginalTips;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the root RelativeLayout that bind received. This is the view the whole bound tree
   * hangs from, so it is the one to install as content or add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for building a detached tree. With a null parent, LayoutInflater cannot
   * create layout params from a parent, so the root's own layout size attributes from the XML are
   * not turned into LayoutParams until the root is later added to a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws a NullPointerException. When parent is given but attachToParent is false, parent only
   * supplies layout params to the inflated root, and the tree stays detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when the caller asked to attach.
    // LayoutInflater returns the parent rather than the layout root when it attaches, and bind
    // needs the layout root both for its lookups and for the RelativeLayout cast. Attaching by
    // hand afterwards keeps root pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // addView without an index appends the root as the parent's last child. Because inflate
      // above already received the parent, the root carries layout params generated by that
      // parent.
      parent.addView(root);
    }
    // Any missing view surfaces here as the NullPointerException thrown by bind. In that case the
    // root has already been added to the parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one produced by inflate, as long as rootView is a
   * RelativeLayout and contains all 101 ids. On success it returns a new instance each call, so
   * binding the same tree twice gives two objects that point at the same views.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below. The block can only be left by a break or by the return at its end, so the code
    // after the block runs only on failure.
    missingId: {
      // The id is stored before each lookup, so that if this view is missing, id still names it
      // when control reaches the exception. Any new lookup must follow the same
      // assign-then-find-then-check pattern, or a later error message would name the wrong view.
      id = R.id.cb_attach_camera_mode;
      // findChildViewById is generic, so the returned view is cast to the declared local type at
      // this assignment. A null result means no view under rootView carries this id.
      CheckBox cbAttachCameraMode = ViewBindings.findChildViewById(rootView, id);
      if (cbAttachCameraMode == null) {
        break missingId;
      }

      id = R.id.cb_attach_system_mode;
      CheckBox cbAttachSystemMode = ViewBindings.findChildViewById(rootView, id);
      if (cbAttachSystemMode == null) {
        break missingId;
      }

      id = R.id.cb_auto_video;
      CheckBox cbAutoVideo = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoVideo == null) {
        break missingId;
      }

      id = R.id.cb_camera_focus;
      CheckBox cbCameraFocus = ViewBindings.findChildViewById(rootView, id);
      if (cbCameraFocus == null) {
        break missingId;
      }

      id = R.id.cb_camera_zoom;
      CheckBox cbCameraZoom = ViewBindings.findChildViewById(rootView, id);
      if (cbCameraZoom == null) {
        break missingId;
      }

      id = R.id.cb_choose_mode;
      CheckBox cbChooseMode = ViewBindings.findChildViewById(rootView, id);
      if (cbChooseMode == null) {
        break missingId;
      }

      id = R.id.cb_compress;
      CheckBox cbCompress = ViewBindings.findChildViewById(rootView, id);
      if (cbCompress == null) {
        break missingId;
      }

      id = R.id.cb_crop;
      // Lookup order decides which id an error reports. If both cb_crop and rb_glide were absent,
      // bind would break here on the eighth lookup and report only cb_crop, without attempting the
      // remaining 93 lookups.
      CheckBox cbCrop = ViewBindings.findChildViewById(rootView, id);
      if (cbCrop == null) {
        break missingId;
      }

      id = R.id.cb_crop_circular;
      CheckBox cbCropCircular = ViewBindings.findChildViewById(rootView, id);
      if (cbCropCircular == null) {
        break missingId;
      }

      id = R.id.cb_custom_camera;
      CheckBox cbCustomCamera = ViewBindings.findChildViewById(rootView, id);
      if (cbCustomCamera == null) {
        break missingId;
      }

      id = R.id.cb_custom_loading;
      CheckBox cbCustomLoading = ViewBindings.findChildViewById(rootView, id);
      if (cbCustomLoading == null) {
        break missingId;
      }

      id = R.id.cb_custom_preview;
      CheckBox cbCustomPreview = ViewBindings.findChildViewById(rootView, id);
      if (cbCustomPreview == null) {
        break missingId;
      }

      id = R.id.cb_custom_sandbox;
      CheckBox cbCustomSandbox = ViewBindings.findChildViewById(rootView, id);
      if (cbCustomSandbox == null) {
        break missingId;
      }

      id = R.id.cb_editor;
      CheckBox cbEditor = ViewBindings.findChildViewById(rootView, id);
      if (cbEditor == null) {
        break missingId;
      }

      // This id is spelled cbEnabledMask in camel case, unlike its underscore neighbours, as are
      // cbPage and cbWithImageVideo further on. The reference must match the id exactly as the
      // layout declares it, so renaming the id in the layout also requires changing this line.
      id = R.id.cbEnabledMask;
      CheckBox cbEnabledMask = ViewBindings.findChildViewById(rootView, id);
      if (cbEnabledMask == null) {
        break missingId;
      }

      id = R.id.cb_fast_select;
      CheckBox cbFastSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbFastSelect == null) {
        break missingId;
      }

      id = R.id.cb_hide;
      CheckBox cbHide = ViewBindings.findChildViewById(rootView, id);
      if (cbHide == null) {
        break missingId;
      }

      id = R.id.cb_inject_layout;
      CheckBox cbInjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbInjectLayout == null) {
        break missingId;
      }

      // Mixed-case ids such as cb_isCamera and cb_isGif still produce the plain cbIsCamera and
      // cbIsGif field names. Only the R.id reference carries the original spelling.
      id = R.id.cb_isCamera;
      CheckBox cbIsCamera = ViewBindings.findChildViewById(rootView, id);
      if (cbIsCamera == null) {
        break missingId;
      }

      id = R.id.cb_isGif;
      CheckBox cbIsGif = ViewBindings.findChildViewById(rootView, id);
      if (cbIsGif == null) {
        break missingId;
      }

      id = R.id.cb_mode;
      CheckBox cbMode = ViewBindings.findChildViewById(rootView, id);
      if (cbMode == null) {
        break missingId;
      }

      id = R.id.cb_not_gif;
      CheckBox cbNotGif = ViewBindings.findChildViewById(rootView, id);
      if (cbNotGif == null) {
        break missingId;
      }

      id = R.id.cb_only_dir;
      CheckBox cbOnlyDir = ViewBindings.findChildViewById(rootView, id);
      if (cbOnlyDir == null) {
        break missingId;
      }

      id = R.id.cb_original;
      CheckBox cbOriginal = ViewBindings.findChildViewById(rootView, id);
      if (cbOriginal == null) {
        break missingId;
      }

      id = R.id.cbPage;
      CheckBox cbPage = ViewBindings.findChildViewById(rootView, id);
      if (cbPage == null) {
        break missingId;
      }

      id = R.id.cb_permission_desc;
      CheckBox cbPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (cbPermissionDesc == null) {
        break missingId;
      }

      id = R.id.cb_preview_audio;
      CheckBox cbPreviewAudio = ViewBindings.findChildViewById(rootView, id);
      if (cbPreviewAudio == null) {
        break missingId;
      }

      id = R.id.cb_preview_full;
      CheckBox cbPreviewFull = ViewBindings.findChildViewById(rootView, id);
      if (cbPreviewFull == null) {
        break missingId;
      }

      id = R.id.cb_preview_img;
      CheckBox cbPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (cbPreviewImg == null) {
        break missingId;
      }

      id = R.id.cb_preview_scale;
      CheckBox cbPreviewScale = ViewBindings.findChildViewById(rootView, id);
      if (cbPreviewScale == null) {
        break missingId;
      }

      id = R.id.cb_preview_video;
      CheckBox cbPreviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (cbPreviewVideo == null) {
        break missingId;
      }

      id = R.id.cb_query_sort_order;
      CheckBox cbQuerySortOrder = ViewBindings.findChildViewById(rootView, id);
      if (cbQuerySortOrder == null) {
        break missingId;
      }

      id = R.id.cb_selected_anim;
      CheckBox cbSelectedAnim = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectedAnim == null) {
        break missingId;
      }

      id = R.id.cb_showCropFrame;
      CheckBox cbShowCropFrame = ViewBindings.findChildViewById(rootView, id);
      if (cbShowCropFrame == null) {
        break missingId;
      }

      id = R.id.cb_showCropGrid;
      CheckBox cbShowCropGrid = ViewBindings.findChildViewById(rootView, id);
      if (cbShowCropGrid == null) {
        break missingId;
      }

      id = R.id.cb_single_back;
      CheckBox cbSingleBack = ViewBindings.findChildViewById(rootView, id);
      if (cbSingleBack == null) {
        break missingId;
      }

      id = R.id.cb_skip_not_gif;
      CheckBox cbSkipNotGif = ViewBindings.findChildViewById(rootView, id);
      if (cbSkipNotGif == null) {
        break missingId;
      }

      id = R.id.cb_styleCrop;
      CheckBox cbStyleCrop = ViewBindings.findChildViewById(rootView, id);
      if (cbStyleCrop == null) {
        break missingId;
      }

      id = R.id.cb_system_album;
      CheckBox cbSystemAlbum = ViewBindings.findChildViewById(rootView, id);
      if (cbSystemAlbum == null) {
        break missingId;
      }

      id = R.id.cb_time_axis;
      CheckBox cbTimeAxis = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeAxis == null) {
        break missingId;
      }

      id = R.id.cb_video_resume;
      CheckBox cbVideoResume = ViewBindings.findChildViewById(rootView, id);
      if (cbVideoResume == null) {
        break missingId;
      }

      id = R.id.cb_video_thumbnails;
      CheckBox cbVideoThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (cbVideoThumbnails == null) {
        break missingId;
      }

      id = R.id.cb_voice;
      CheckBox cbVoice = ViewBindings.findChildViewById(rootView, id);
      if (cbVoice == null) {
        break missingId;
      }

      id = R.id.cb_watermark;
      CheckBox cbWatermark = ViewBindings.findChildViewById(rootView, id);
      if (cbWatermark == null) {
        break missingId;
      }

      id = R.id.cbWithImageVideo;
      CheckBox cbWithImageVideo = ViewBindings.findChildViewById(rootView, id);
      if (cbWithImageVideo == null) {
        break missingId;
      }

      // The single ImageView lookup sits between the checkbox run and the radio-button run,
      // matching the position of leftBack in the constructor's parameter list.
      id = R.id.left_back;
      ImageView leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      // The 41 radio-button lookups start here. Each checks its own button id and does not depend
      // on the group lookups, which come later, so a missing button is reported even when its
      // group is present.
      id = R.id.rb_activity_result;
      RadioButton rbActivityResult = ViewBindings.findChildViewById(rootView, id);
      if (rbActivityResult == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_alpha;
      RadioButton rbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (rbAlpha == null) {
        break missingId;
      }

      id = R.id.rb_ar;
      RadioButton rbAr = ViewBindings.findChildViewById(rootView, id);
      if (rbAr == null) {
        break missingId;
      }

      id = R.id.rb_audio;
      RadioButton rbAudio = ViewBindings.findChildViewById(rootView, id);
      if (rbAudio == null) {
        break missingId;
      }

      id = R.id.rb_callback_result;
      RadioButton rbCallbackResult = ViewBindings.findChildViewById(rootView, id);
      if (rbCallbackResult == null) {
        break missingId;
      }

      id = R.id.rb_coil;
      RadioButton rbCoil = ViewBindings.findChildViewById(rootView, id);
      if (rbCoil == null) {
        break missingId;
      }

      id = R.id.rb_crop_16to9;
      RadioButton rbCrop16to9 = ViewBindings.findChildViewById(rootView, id);
      if (rbCrop16to9 == null) {
        break missingId;
      }

      id = R.id.rb_crop_1to1;
      RadioButton rbCrop1to1 = ViewBindings.findChildViewById(rootView, id);
      if (rbCrop1to1 == null) {
        break missingId;
      }

      id = R.id.rb_crop_3to2;
      RadioButton rbCrop3to2 = ViewBindings.findChildViewById(rootView, id);
      if (rbCrop3to2 == null) {
        break missingId;
      }

      id = R.id.rb_crop_3to4;
      RadioButton rbCrop3to4 = ViewBindings.findChildViewById(rootView, id);
      if (rbCrop3to4 == null) {
        break missingId;
      }

      id = R.id.rb_crop_default;
      RadioButton rbCropDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbCropDefault == null) {
        break missingId;
      }

      id = R.id.rb_cs;
      RadioButton rbCs = ViewBindings.findChildViewById(rootView, id);
      if (rbCs == null) {
        break missingId;
      }

      id = R.id.rb_de;
      RadioButton rbDe = ViewBindings.findChildViewById(rootView, id);
      if (rbDe == null) {
        break missingId;
      }

      id = R.id.rb_default;
      RadioButton rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rb_default_style;
      RadioButton rbDefaultStyle = ViewBindings.findChildViewById(rootView, id);
      if (rbDefaultStyle == null) {
        break missingId;
      }

      id = R.id.rb_exo_player;
      RadioButton rbExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rbExoPlayer == null) {
        break missingId;
      }

      id = R.id.rb_fr;
      RadioButton rbFr = ViewBindings.findChildViewById(rootView, id);
      if (rbFr == null) {
        break missingId;
      }

      id = R.id.rb_glide;
      RadioButton rbGlide = ViewBindings.findChildViewById(rootView, id);
      if (rbGlide == null) {
        break missingId;
      }

      id = R.id.rb_ijk_player;
      RadioButton rbIjkPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rbIjkPlayer == null) {
        break missingId;
      }

      id = R.id.rb_image;
      RadioButton rbImage = ViewBindings.findChildViewById(rootView, id);
      if (rbImage == null) {
        break missingId;
      }

      id = R.id.rb_jpan;
      RadioButton rbJpan = ViewBindings.findChildViewById(rootView, id);
      if (rbJpan == null) {
        break missingId;
      }

      id = R.id.rb_ka;
      RadioButton rbKa = ViewBindings.findChildViewById(rootView, id);
      if (rbKa == null) {
        break missingId;
      }

      id = R.id.rb_kk;
      RadioButton rbKk = ViewBindings.findChildViewById(rootView, id);
      if (rbKk == null) {
        break missingId;
      }

      id = R.id.rb_launcher_result;
      RadioButton rbLauncherResult = ViewBindings.findChildViewById(rootView, id);
      if (rbLauncherResult == null) {
        break missingId;
      }

      id = R.id.rb_media_player;
      RadioButton rbMediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rbMediaPlayer == null) {
        break missingId;
      }

      id = R.id.rb_num_style;
      RadioButton rbNumStyle = ViewBindings.findChildViewById(rootView, id);
      if (rbNumStyle == null) {
        break missingId;
      }

      id = R.id.rb_photo_default_animation;
      RadioButton rbPhotoDefaultAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rbPhotoDefaultAnimation == null) {
        break missingId;
      }

      id = R.id.rb_photo_up_animation;
      RadioButton rbPhotoUpAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rbPhotoUpAnimation == null) {
        break missingId;
      }

      id = R.id.rb_picasso;
      RadioButton rbPicasso = ViewBindings.findChildViewById(rootView, id);
      if (rbPicasso == null) {
        break missingId;
      }

      id = R.id.rb_portugal;
      RadioButton rbPortugal = ViewBindings.findChildViewById(rootView, id);
      if (rbPortugal == null) {
        break missingId;
      }

      id = R.id.rb_ru;
      RadioButton rbRu = ViewBindings.findChildViewById(rootView, id);
      if (rbRu == null) {
        break missingId;
      }

      id = R.id.rb_slide_in;
      RadioButton rbSlideIn = ViewBindings.findChildViewById(rootView, id);
      if (rbSlideIn == null) {
        break missingId;
      }

      id = R.id.rb_spanish;
      RadioButton rbSpanish = ViewBindings.findChildViewById(rootView, id);
      if (rbSpanish == null) {
        break missingId;
      }

      id = R.id.rb_system;
      RadioButton rbSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbSystem == null) {
        break missingId;
      }

      id = R.id.rb_system_player;
      RadioButton rbSystemPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rbSystemPlayer == null) {
        break missingId;
      }

      id = R.id.rb_tw;
      RadioButton rbTw = ViewBindings.findChildViewById(rootView, id);
      if (rbTw == null) {
        break missingId;
      }

      id = R.id.rb_us;
      RadioButton rbUs = ViewBindings.findChildViewById(rootView, id);
      if (rbUs == null) {
        break missingId;
      }

      id = R.id.rb_video;
      RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.rb_we_chat_style;
      RadioButton rbWeChatStyle = ViewBindings.findChildViewById(rootView, id);
      if (rbWeChatStyle == null) {
        break missingId;
      }

      id = R.id.rb_white_style;
      RadioButton rbWhiteStyle = ViewBindings.findChildViewById(rootView, id);
      if (rbWhiteStyle == null) {
        break missingId;
      }

      // The recycler lookup is typed as RecyclerView. A view of another class under this id would
      // throw a ClassCastException at this assignment rather than taking the missing-view path.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rgb_animation;
      RadioGroup rgbAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rgbAnimation == null) {
        break missingId;
      }

      id = R.id.rgb_crop;
      RadioGroup rgbCrop = ViewBindings.findChildViewById(rootView, id);
      if (rgbCrop == null) {
        break missingId;
      }

      id = R.id.rgb_engine;
      RadioGroup rgbEngine = ViewBindings.findChildViewById(rootView, id);
      if (rgbEngine == null) {
        break missingId;
      }

      // This is the one group lookup typed as LineWrapRadioGroup, matching the rgbLanguage field.
      // The other eight group lookups use RadioGroup.
      id = R.id.rgb_language;
      LineWrapRadioGroup rgbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgbLanguage == null) {
        break missingId;
      }

      id = R.id.rgb_list_anim;
      RadioGroup rgbListAnim = ViewBindings.findChildViewById(rootView, id);
      if (rgbListAnim == null) {
        break missingId;
      }

      id = R.id.rgb_photo_mode;
      RadioGroup rgbPhotoMode = ViewBindings.findChildViewById(rootView, id);
      if (rgbPhotoMode == null) {
        break missingId;
      }

      id = R.id.rgb_result;
      RadioGroup rgbResult = ViewBindings.findChildViewById(rootView, id);
      if (rgbResult == null) {
        break missingId;
      }

      id = R.id.rgb_style;
      RadioGroup rgbStyle = ViewBindings.findChildViewById(rootView, id);
      if (rgbStyle == null) {
        break missingId;
      }

      id = R.id.rgb_video_player;
      RadioGroup rgbVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rgbVideoPlayer == null) {
        break missingId;
      }

      id = R.id.tv_delete_text;
      TextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteText == null) {
        break missingId;
      }

      id = R.id.tv_original_tips;
      TextView tvOriginalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last lookup. It is held as a plain View, so it checks only that the id exists under
      // rootView, not which class the view is.
      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all 101 lookups returned non-null views. The RelativeLayout cast is not
      // null-checked like the lookups: a root of any other class throws a ClassCastException here
      // instead of the missing-view message.
      return new ActivityMainBinding((RelativeLayout) rootView, cbAttachCameraMode,
          cbAttachSystemMode, cbAutoVideo, cbCameraFocus, cbCameraZoom, cbChooseMode, cbCompress,
          cbCrop, cbCropCircular, cbCustomCamera, cbCustomLoading, cbCustomPreview, cbCustomSandbox,
          cbEditor, cbEnabledMask, cbFastSelect, cbHide, cbInjectLayout, cbIsCamera, cbIsGif,
          cbMode, cbNotGif, cbOnlyDir, cbOriginal, cbPage, cbPermissionDesc, cbPreviewAudio,
          cbPreviewFull, cbPreviewImg, cbPreviewScale, cbPreviewVideo, cbQuerySortOrder,
          cbSelectedAnim, cbShowCropFrame, cbShowCropGrid, cbSingleBack, cbSkipNotGif, cbStyleCrop,
          cbSystemAlbum, cbTimeAxis, cbVideoResume, cbVideoThumbnails, cbVoice, cbWatermark,
          cbWithImageVideo, leftBack, rbActivityResult, rbAll, rbAlpha, rbAr, rbAudio,
          rbCallbackResult, rbCoil, rbCrop16to9, rbCrop1to1, rbCrop3to2, rbCrop3to4, rbCropDefault,
          rbCs, rbDe, rbDefault, rbDefaultStyle, rbExoPlayer, rbFr, rbGlide, rbIjkPlayer, rbImage,
          rbJpan, rbKa, rbKk, rbLauncherResult, rbMediaPlayer, rbNumStyle, rbPhotoDefaultAnimation,
          rbPhotoUpAnimation, rbPicasso, rbPortugal, rbRu, rbSlideIn, rbSpanish, rbSystem,
          rbSystemPlayer, rbTw, rbUs, rbVideo, rbWeChatStyle, rbWhiteStyle, recycler, rgbAnimation,
          rgbCrop, rgbEngine, rgbLanguage, rgbListAnim, rgbPhotoMode, rgbResult, rgbStyle,
          rgbVideoPlayer, tvDeleteText, tvOriginalTips, tvTitle, viewTitle);
    }
    // At this point id holds the resource id whose lookup returned null, because each break
    // directly follows that id's assignment and its null check. getResourceName returns the full
    // package:type/entry form, such as a name ending in id/cb_crop.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that resource name, so a missing cb_crop reports a
    // message ending in id/cb_crop. A NullPointerException is thrown rather than a null return, so
    // callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
