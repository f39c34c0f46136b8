/*
 * Implements ActivityComponent by writing newly constructed presenters straight into screen
 * fields, with no scoping or cached providers. A caller gets a Builder, supplies a non-null
 * ActivityModule and calls build. Each inject overload then forwards to a private helper that
 * creates presenters with their no-argument constructors and stores them through the static
 * injectMPresenter of the matching base-class injector, plus a screen-specific injector for some
 * screens. Injecting the same activity twice replaces its presenters with new objects instead of
 * reusing them.
 */
package com.belberel.b2b.lcz.rxjava.component;

import android.app.Activity;

import com.belberel.b2b.lcz.rxjava.activity.AddNotCertifyBankAccountActivity;
import com.belberel.b2b.lcz.rxjava.activity.AppointRongziActivity;
import com.belberel.b2b.lcz.rxjava.activity.BankTypeActivity;
import com.belberel.b2b.lcz.rxjava.activity.BargainActivity;
import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.activity.ElecOrderInfoActivity;
import com.belberel.b2b.lcz.rxjava.activity.FindBillActivity;
import com.belberel.b2b.lcz.rxjava.activity.FindBillActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.activity.JufuQueryActivity;
import com.belberel.b2b.lcz.rxjava.activity.OrderPayActivity;
import com.belberel.b2b.lcz.rxjava.base.RxEasyActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.base.RxNoTitleActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.base.RxTitleActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.module.ActivityModule;
import com.belberel.b2b.lcz.rxjava.module.ActivityModule_ProvideActivityFactory;
import com.belberel.b2b.lcz.rxjava.presenter.ActivityBillPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.AddNotCertBankAccPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.AppointRonziPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BankTypePresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BargainPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BillDetailPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BillListPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.CommonShowPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.ElecOrderInfoPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.LoadBankAccUserNotAuthPresenter;
import com.belberel.b2b.lcz.view.activity.ConfirmOrderActivity;
import com.belberel.b2b.lcz.view.activity.ConfirmOrderActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Read only by getActivity; the presenter wiring below never touches the module.
   */
  private final ActivityModule activityModule;

  /**
   * Private, so instances come only from Builder.build, which refuses a missing module.
   */
  private DaggerActivityComponent(ActivityModule activityModule) {
    this.activityModule = activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Activity getActivity() {
    // Not cached here: each call asks the module again.
    return ActivityModule_ProvideActivityFactory.provideActivity(activityModule);
  }

  /**
   * The private helper returns the instance, but this overload discards it since the interface
   * method is void.
   */
  @Override
  public void inject(AppointRongziActivity activity) {
    injectAppointRongziActivity(activity);
  }

  @Override
  public void inject(BankTypeActivity activity) {
    injectBankTypeActivity(activity);
  }

  @Override
  public void inject(BillDetailActivity activity) {
    injectBillDetailActivity(activity);
  }

  @Override
  public void inject(ElecOrderInfoActivity activity) {
    injectElecOrderInfoActivity(activity);
  }

  @Override
  public void inject(FindBillActivity activity) {
    injectFindBillActivity(activity);
  }

  @Override
  public void inject(JufuQueryActivity activity) {
    injectJufuQueryActivity(activity);
  }

  @Override
  public void inject(OrderPayActivity activity) {
    injectOrderPayActivity(activity);
  }

  @Override
  public void inject(BargainActivity activity) {
    injectBargainActivity(activity);
  }

  @Override
  public void inject(AddNotCertifyBankAccountActivity activity) {
    injectAddNotCertifyBankAccountActivity(activity);
  }

  @Override
  public void inject(ConfirmOrderActivity activity) {
    injectConfirmOrderActivity(activity);
  }

  /**
   * The RxTitleActivity injector requires the screen to subclass RxTitleActivity, so changing a
   * screen's base class means switching the injector called here.
   */
  private AppointRongziActivity injectAppointRongziActivity(AppointRongziActivity instance) {
    RxTitleActivity_MembersInjector.injectMPresenter(
        instance, new AppointRonziPresenter());
    return instance;
  }

  private BankTypeActivity injectBankTypeActivity(BankTypeActivity instance) {
    RxTitleActivity_MembersInjector.injectMPresenter(
        instance, new BankTypePresenter());
    return instance;
  }

  /**
   * Two separate presenters are set, the base mPresenter and an ActivityBillPresenter in a
   * screen-specific field, and neither is shared with other screens.
   */
  private BillDetailActivity injectBillDetailActivity(BillDetailActivity instance) {
    RxTitleActivity_MembersInjector.injectMPresenter(
        instance, new BillDetailPresenter());
    BillDetailActivity_MembersInjector.injectMActivityBillListPresenter(
        instance, new ActivityBillPresenter());
    return instance;
  }

  private ElecOrderInfoActivity injectElecOrderInfoActivity(ElecOrderInfoActivity instance) {
    RxTitleActivity_MembersInjector.injectMPresenter(
        instance, new ElecOrderInfoPresenter());
    return instance;
  }

  /**
   * Same two-presenter pattern as BillDetailActivity, but the base presenter is a
   * BillListPresenter.
   */
  private FindBillActivity injectFindBillActivity(FindBillActivity instance) {
    RxTitleActivity_MembersInjector.injectMPresenter(
        instance, new BillListPresenter());
    FindBillActivity_MembersInjector.injectMActivityBillListPresenter(
        instance, new ActivityBillPresenter());
    return instance;
  }

  /**
   * JufuQueryActivity and OrderPayActivity both get a CommonShowPresenter, but through different
   * base-class injectors, RxEasyActivity here and RxNoTitleActivity below, and each gets its own
   * instance.
   */
  private JufuQueryActivity injectJufuQueryActivity(JufuQueryActivity instance) {
    RxEasyActivity_MembersInjector.injectMPresenter(
        instance, new CommonShowPresenter());
    return instance;
  }

  private OrderPayActivity injectOrderPayActivity(OrderPayActivity instance) {
    RxNoTitleActivity_MembersInjector.injectMPresenter(
        instance, new CommonShowPresenter());
    return instance;
  }

  /**
   * Bargain, AddNotCertifyBankAccount and ConfirmOrder screens all go through the RxEasyActivity
   * injector.
   */
  private BargainActivity injectBargainActivity(BargainActivity instance) {
    RxEasyActivity_MembersInjector.injectMPresenter(
        instance, new BargainPresenter());
    return instance;
  }

  private AddNotCertifyBankAccountActivity injectAddNotCertifyBankAccountActivity(
      AddNotCertifyBankAccountActivity instance) {
    RxEasyActivity_MembersInjector.injectMPresenter(
        instance, new AddNotCertBankAccPresenter());
    return instance;
  }

  /**
   * ConfirmOrderActivity gets the same base presenter type as AddNotCertifyBankAccountActivity,
   * plus a LoadBankAccUserNotAuthPresenter in its own field, each newly created on every inject.
   */
  private ConfirmOrderActivity injectConfirmOrderActivity(ConfirmOrderActivity instance) {
    RxEasyActivity_MembersInjector.injectMPresenter(
        instance, new AddNotCertBankAccPresenter());
    ConfirmOrderActivity_MembersInjector.injectMLoadBankAccUserNotAuthPresenter(
        instance, new LoadBankAccUserNotAuthPresenter());
    return instance;
  }

  /**
   * Fluent builder: activityModule must be called before build, or build throws.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private Builder() {}

    public ActivityComponent build() {
      // Throws IllegalStateException when activityModule was never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new DaggerActivityComponent(activityModule);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null module fails here with a NullPointerException, so build never receives null through
      // this setter.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
