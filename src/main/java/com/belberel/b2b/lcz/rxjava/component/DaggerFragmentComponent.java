/*
 * Implements FragmentComponent by writing newly constructed presenters into fragment fields, with
 * no scoping or cached providers. A caller gets a Builder, supplies a non-null FragmentModule and
 * calls build. Each of the twelve inject overloads forwards to a private helper, which creates
 * presenters with no-argument constructors and stores them through the static injectMPresenter of
 * RxEasyFragment or RxWorkFragment, six fragments each. BillStoreFragment alone also gets a second
 * presenter through its own injector. Injecting a fragment again replaces its presenters with new
 * objects.
 */
package com.belberel.b2b.lcz.rxjava.component;

import android.app.Activity;

import com.belberel.b2b.lcz.presenter.CartPresenter;
import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.fragment.AccountFragment;
import com.belberel.b2b.lcz.rxjava.fragment.BillStoreFragment;
import com.belberel.b2b.lcz.rxjava.fragment.BillStoreFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.fragment.DaeHanghaoFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ElecInfoFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ElectricBillFragment;
import com.belberel.b2b.lcz.rxjava.fragment.IndexFragment;
import com.belberel.b2b.lcz.rxjava.fragment.OfflinePayFragment;
import com.belberel.b2b.lcz.rxjava.fragment.OrderPayFragment;
import com.belberel.b2b.lcz.rxjava.fragment.PJHetongFragment;
import com.belberel.b2b.lcz.rxjava.fragment.PaperBillFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ZhinengElecFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ZhinengPaperFragment;
import com.belberel.b2b.lcz.rxjava.module.FragmentModule;
import com.belberel.b2b.lcz.rxjava.module.FragmentModule_ProvideActivityFactory;
import com.belberel.b2b.lcz.rxjava.presenter.AccountPagePresenter;
import com.belberel.b2b.lcz.rxjava.presenter.ActivityBillPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BillListPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.CommonShowPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.IndexPagePresenter;
import com.belberel.b2b.lcz.rxjava.presenter.ListPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.OrderPayPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.ZhinengQuotePresenter;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Read only by getActivity; none of the presenter wiring below uses the module.
   */
  private final FragmentModule fragmentModule;

  /**
   * Private, so instances come only from Builder.build, which refuses a missing module.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModule) {
    this.fragmentModule = fragmentModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Activity getActivity() {
    // Not cached here: each call asks the module again.
    return FragmentModule_ProvideActivityFactory.provideActivity(fragmentModule);
  }

  /**
   * The private helper returns the fragment, but this void overload drops the return value.
   */
  @Override
  public void inject(ZhinengPaperFragment fragment) {
    injectZhinengPaperFragment(fragment);
  }

  @Override
  public void inject(ZhinengElecFragment fragment) {
    injectZhinengElecFragment(fragment);
  }

  @Override
  public void inject(DaeHanghaoFragment fragment) {
    injectDaeHanghaoFragment(fragment);
  }

  @Override
  public void inject(OrderPayFragment fragment) {
    injectOrderPayFragment(fragment);
  }

  @Override
  public void inject(ElecInfoFragment fragment) {
    injectElecInfoFragment(fragment);
  }

  @Override
  public void inject(ElectricBillFragment fragment) {
    injectElectricBillFragment(fragment);
  }

  @Override
  public void inject(OfflinePayFragment fragment) {
    injectOfflinePayFragment(fragment);
  }

  @Override
  public void inject(PaperBillFragment fragment) {
    injectPaperBillFragment(fragment);
  }

  @Override
  public void inject(PJHetongFragment fragment) {
    injectPJHetongFragment(fragment);
  }

  @Override
  public void inject(IndexFragment fragment) {
    injectIndexFragment(fragment);
  }

  @Override
  public void inject(AccountFragment fragment) {
    injectAccountFragment(fragment);
  }

  @Override
  public void inject(BillStoreFragment fragment) {
    injectBillStoreFragment(fragment);
  }

  /**
   * The RxEasyFragment injector requires the fragment to subclass RxEasyFragment, so changing a
   * fragment's base class means switching the injector called here.
   */
  private ZhinengPaperFragment injectZhinengPaperFragment(ZhinengPaperFragment instance) {
    RxEasyFragment_MembersInjector.injectMPresenter(
        instance, new ZhinengQuotePresenter());
    return instance;
  }

  /**
   * Both Zhineng fragments use ZhinengQuotePresenter but get separate instances, so no state
   * passes between them.
   */
  private ZhinengElecFragment injectZhinengElecFragment(ZhinengElecFragment instance) {
    RxEasyFragment_MembersInjector.injectMPresenter(
        instance, new ZhinengQuotePresenter());
    return instance;
  }

  /**
   * DaeHanghaoFragment receives a ListPresenter, the only use of that type in this component.
   */
  private DaeHanghaoFragment injectDaeHanghaoFragment(DaeHanghaoFragment instance) {
    RxEasyFragment_MembersInjector.injectMPresenter(
        instance, new ListPresenter());
    return instance;
  }

  /**
   * OrderPayFragment and OfflinePayFragment both get an OrderPayPresenter, but through different
   * base-class injectors, RxEasyFragment here and RxWorkFragment below.
   */
  private OrderPayFragment injectOrderPayFragment(OrderPayFragment instance) {
    RxEasyFragment_MembersInjector.injectMPresenter(
        instance, new OrderPayPresenter());
    return instance;
  }

  /**
   * ElecInfoFragment and PJHetongFragment both receive a CommonShowPresenter via the
   * RxWorkFragment injector, each its own instance.
   */
  private ElecInfoFragment injectElecInfoFragment(ElecInfoFragment instance) {
    RxWorkFragment_MembersInjector.injectMPresenter(
        instance, new CommonShowPresenter());
    return instance;
  }

  /**
   * CartPresenter comes from the non-rxjava presenter package. ElectricBillFragment and
   * PaperBillFragment each get a separate one.
   */
  private ElectricBillFragment injectElectricBillFragment(ElectricBillFragment instance) {
    RxWorkFragment_MembersInjector.injectMPresenter(
        instance, new CartPresenter());
    return instance;
  }

  private OfflinePayFragment injectOfflinePayFragment(OfflinePayFragment instance) {
    RxWorkFragment_MembersInjector.injectMPresenter(
        instance, new OrderPayPresenter());
    return instance;
  }

  private PaperBillFragment injectPaperBillFragment(PaperBillFragment instance) {
    RxWorkFragment_MembersInjector.injectMPresenter(
        instance, new CartPresenter());
    return instance;
  }

  private PJHetongFragment injectPJHetongFragment(PJHetongFragment instance) {
    RxWorkFragment_MembersInjector.injectMPresenter(
        instance, new CommonShowPresenter());
    return instance;
  }

  /**
   * Index and Account fragments each take a page-specific presenter through the RxEasyFragment
   * injector.
   */
  private IndexFragment injectIndexFragment(IndexFragment instance) {
    RxEasyFragment_MembersInjector.injectMPresenter(
        instance, new IndexPagePresenter());
    return instance;
  }

  private AccountFragment injectAccountFragment(AccountFragment instance) {
    RxEasyFragment_MembersInjector.injectMPresenter(
        instance, new AccountPagePresenter());
    return instance;
  }

  /**
   * The base presenter is a BillListPresenter, and a second ActivityBillPresenter goes into a
   * fragment-specific field through BillStoreFragment's own injector.
   */
  private BillStoreFragment injectBillStoreFragment(BillStoreFragment instance) {
    RxWorkFragment_MembersInjector.injectMPresenter(
        instance, new BillListPresenter());
    BillStoreFragment_MembersInjector.injectMActivityBillListPresenter(
        instance, new ActivityBillPresenter());
    return instance;
  }

  /**
   * Fluent builder: fragmentModule must be called before build, or build throws.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private Builder() {}

    public FragmentComponent build() {
      // Throws IllegalStateException when fragmentModule was never called.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new DaggerFragmentComponent(fragmentModule);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null module fails here with a NullPointerException, so build never receives null through
      // this setter.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }
}
