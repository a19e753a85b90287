package com.solvevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvevex.library.widget.MyGridView;
import com.solvevex.widget.MenuItemVeiw;
import com.solvevex.app.R;

/**
 * Binds the product-detail screen's views to fields of the DetialActivity passed in and routes the
 * clicks of twelve of them to its single onClick. The constructor looks up each view by id in
 * source, checks its type and stores it on the target; for clickable ones it also keeps its own
 * reference and attaches a debounced listener. unbind then clears every target field and listener.
 * The constructor works on views, so it belongs on the UI thread after the layout exists, and
 * unbind may run only once.
 */
public class DetialActivity_ViewBinding<T extends DetialActivity> implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener after the
   * target's fields are cleared.
   */
  private View detialBackView;

  private View detialProCartView;

  private View detialCommMoreView;

  private View detialShopLinkView;

  private View detialSelectLayoutView;

  private View btnGoPayView;

  private View btnAddToCartView;

  private View detialBottomMenu1View;

  private View detialBottomMenu2View;

  private View detialBottomMenu3View;

  private View imgShareView;

  private View imgMoreView;

  @UiThread
  public DetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the target field, remembered in
    // its own field and given a listener.
    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // source, so a layout without it cannot be bound.
    view = Utils.findRequiredView(source, R.id.detial_back, "field 'back' and method 'onClick'");
    // castView throws when the view found is not an ImageView, instead of leaving a wrongly typed
    // field.
    target.back = Utils.castView(view, R.id.detial_back, "field 'back'", ImageView.class);
    detialBackView = view;
    // The debouncing listener drops any further debounced click, on any view, until the main
    // thread runs its reset, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same target.onClick, so the activity has to tell them
        // apart by view id.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and keep no reference in this
    // class.
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.pro_detial_pager, "field 'bannerPager'", ViewPager.class);
    target.bannerIndector = Utils.findRequiredViewAsType(source, R.id.pro_detial_dot_container, "field 'bannerIndector'", LinearLayout.class);
    target.proDetialWeb = Utils.findRequiredViewAsType(source, R.id.detial_pro_layout, "field 'proDetialWeb'", WebView.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.detial_pro_title, "field 'proName'", TextView.class);
    target.proMPrice = Utils.findRequiredViewAsType(source, R.id.detial_market_price, "field 'proMPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detial_pro_cart, "field 'menuCart' and method 'onClick'");
    target.menuCart = Utils.castView(view, R.id.detial_pro_cart, "field 'menuCart'", ImageView.class);
    detialProCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proSPrice = Utils.findRequiredViewAsType(source, R.id.detial_sell_price, "field 'proSPrice'", TextView.class);
    target.commCount = Utils.findRequiredViewAsType(source, R.id.detial_comm_count, "field 'commCount'", TextView.class);
    // Of the review block, only commMore takes clicks; the count, author, content and time fields
    // around it are display only.
    view = Utils.findRequiredView(source, R.id.detial_comm_more, "field 'commMore' and method 'onClick'");
    target.commMore = Utils.castView(view, R.id.detial_comm_more, "field 'commMore'", TextView.class);
    detialCommMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five fields show one review: the author's head image and name, the text, the time and
    // the product attributes.
    target.commUserHead = Utils.findRequiredViewAsType(source, R.id.comm_user_head, "field 'commUserHead'", ImageView.class);
    target.commUserName = Utils.findRequiredViewAsType(source, R.id.comm_user_name, "field 'commUserName'", TextView.class);
    target.commContent = Utils.findRequiredViewAsType(source, R.id.detial_comm_content, "field 'commContent'", TextView.class);
    target.commTime = Utils.findRequiredViewAsType(source, R.id.comm_detial_time, "field 'commTime'", TextView.class);
    target.commProAttr = Utils.findRequiredViewAsType(source, R.id.detial_comm_promsg, "field 'commProAttr'", TextView.class);
    target.detialShopLogo = Utils.findRequiredViewAsType(source, R.id.detial_shop_logo, "field 'detialShopLogo'", ImageView.class);
    target.detialShopName = Utils.findRequiredViewAsType(source, R.id.detial_shop_name, "field 'detialShopName'", TextView.class);
    target.detialShopColect = Utils.findRequiredViewAsType(source, R.id.detial_shop_colected, "field 'detialShopColect'", TextView.class);
    target.detialToInShop = Utils.findRequiredViewAsType(source, R.id.detial_shop_link_con, "field 'detialToInShop'", LinearLayout.class);
    // Only detial_shop_link gets a listener; the detial_shop_link_con layout bound just above does
    // not.
    view = Utils.findRequiredView(source, R.id.detial_shop_link, "field 'detialShopLink' and method 'onClick'");
    target.detialShopLink = Utils.castView(view, R.id.detial_shop_link, "field 'detialShopLink'", LinearLayout.class);
    detialShopLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole selection layout is the click target, not a child inside it.
    view = Utils.findRequiredView(source, R.id.detial_select_layout, "field 'detialSizeLayout' and method 'onClick'");
    target.detialSizeLayout = Utils.castView(view, R.id.detial_select_layout, "field 'detialSizeLayout'", LinearLayout.class);
    detialSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutComm = Utils.findRequiredViewAsType(source, R.id.detial_comm_msg_layout, "field 'layoutComm'", LinearLayout.class);
    // The buy and add-to-cart buttons share the same onClick as every other bound view; the
    // activity separates them by the ids btn_go_pay and btn_add_to_cart.
    view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'proToBuy' and method 'onClick'");
    target.proToBuy = Utils.castView(view, R.id.btn_go_pay, "field 'proToBuy'", Button.class);
    btnGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'proToCart' and method 'onClick'");
    target.proToCart = Utils.castView(view, R.id.btn_add_to_cart, "field 'proToCart'", Button.class);
    btnAddToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener; any refresh handling has to be set by the activity itself.
    target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.detial_pull_scrolview, "field 'refreshScrollView'", PullToRefreshScrollView.class);
    // The three bottom menu items are MenuItemVeiw, so the cast checks for that class rather than
    // a plain View.
    view = Utils.findRequiredView(source, R.id.detial_bottom_menu1, "field 'menuKeFu' and method 'onClick'");
    target.menuKeFu = Utils.castView(view, R.id.detial_bottom_menu1, "field 'menuKeFu'", MenuItemVeiw.class);
    detialBottomMenu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detial_bottom_menu2, "field 'menuShop' and method 'onClick'");
    target.menuShop = Utils.castView(view, R.id.detial_bottom_menu2, "field 'menuShop'", MenuItemVeiw.class);
    detialBottomMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detial_bottom_menu3, "field 'menuColect' and method 'onClick'");
    target.menuColect = Utils.castView(view, R.id.detial_bottom_menu3, "field 'menuColect'", MenuItemVeiw.class);
    detialBottomMenu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'menuShare' and method 'onClick'");
    target.menuShare = Utils.castView(view, R.id.img_share, "field 'menuShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'menuMore' and method 'onClick'");
    target.menuMore = Utils.castView(view, R.id.img_more, "field 'menuMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookups; once the constructor returns, every field that unbind clears is non-null.
    target.recommLayout = Utils.findRequiredViewAsType(source, R.id.detial_pro_tuijian, "field 'recommLayout'", LinearLayout.class);
    target.recomGridpro = Utils.findRequiredViewAsType(source, R.id.detial_pro_gridview, "field 'recomGridpro'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here rather than dereferencing the listener views, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields leaves the activity with no references to views from this
    // layout.
    target.back = null;
    target.bannerPager = null;
    target.bannerIndector = null;
    target.proDetialWeb = null;
    target.proName = null;
    target.proMPrice = null;
    target.menuCart = null;
    target.proSPrice = null;
    target.commCount = null;
    target.commMore = null;
    target.commUserHead = null;
    target.commUserName = null;
    target.commContent = null;
    target.commTime = null;
    target.commProAttr = null;
    target.detialShopLogo = null;
    target.detialShopName = null;
    target.detialShopColect = null;
    target.detialToInShop = null;
    target.detialShopLink = null;
    target.detialSizeLayout = null;
    target.layoutComm = null;
    target.proToBuy = null;
    target.proToCart = null;
    target.refreshScrollView = null;
    target.menuKeFu = null;
    target.menuShop = null;
    target.menuColect = null;
    target.menuShare = null;
    target.menuMore = null;
    target.recommLayout = null;
    target.recomGridpro = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the target; the view reference is then dropped.
    detialBackView.setOnClickListener(null);
    detialBackView = null;
    detialProCartView.setOnClickListener(null);
    detialProCartView = null;
    detialCommMoreView.setOnClickListener(null);
    detialCommMoreView = null;
    detialShopLinkView.setOnClickListener(null);
    detialShopLinkView = null;
    detialSelectLayoutView.setOnClickListener(null);
    detialSelectLayoutView = null;
    btnGoPayView.setOnClickListener(null);
    btnGoPayView = null;
    btnAddToCartView.setOnClickListener(null);
    btnAddToCartView = null;
    detialBottomMenu1View.setOnClickListener(null);
    detialBottomMenu1View = null;
    detialBottomMenu2View.setOnClickListener(null);
    detialBottomMenu2View = null;
    detialBottomMenu3View.setOnClickListener(null);
    detialBottomMenu3View = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;

    // Marks the binding as cleared for the check at the start of unbind.
    this.target = null;
  }
}
