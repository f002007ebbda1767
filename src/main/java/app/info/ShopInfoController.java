/*
 * Shows one shop's offers followed by its branches in a single list, with the category and address
 * as a footer, and routes taps out of that list. The shop comes from the "shop" argument and is
 * one shared object: offer loads overwrite its offers, a branch choice sets its branch ID, and it
 * is handed on to the offer screen. bindPresenter builds the adapters and subscribes to the
 * presenter's offers LiveData and payment-link stream. onAttach then starts a fresh offer load
 * each time the view attaches, and its result replaces the list. Offer and payment screens are
 * pushed on the parent controller's router, not on this controller's.
 */
package app.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.features.shop.offers.redeem.pay.RedeemPayFragment;
import com.melsanix.voucherapp.network.model.Branch;
import com.melsanix.voucherapp.network.model.Offer;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.responseBody.CreatePaymentLinkResponseBody;

import app.binding.ListFooterBinding;
import app.branch.BranchAdapter;
import app.offer.OfferDetailController;
import app.shopdetail.ShopDetailController;
import app.transition.ScreenChangeHandler;
import app.ui.BaseController;
import app.voucher.adapters.OfferAdapter;

import di.AppComponent;

import java.util.List;

/**
 * The shop's info tab: its offers, then its branches, with the category and address below. An
 * offer opens its detail screen; a used-up offer's button buys its uses back through a payment
 * link; a branch reloads the shop for that branch.
 */
public class ShopInfoController extends BaseController<ShopInfoPresenter, ListFooterBinding> {

    /**
     * Taken from the "shop" argument once in the constructor; later changes to its offers and
     * branch ID are made to this same object.
     */
    private final Shop shop;
    /**
     * Kept so that offer lists arriving later can replace its items; it is set in bindPresenter,
     * so it is null before that.
     */
    private OfferAdapter offerAdapter;

    public ShopInfoController(Bundle args) {
        super(args);
        shop = (Shop) args.getSerializable("shop");
    }

    @Override
    protected ListFooterBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Stored in the binding field as well as returned, because bindPresenter reads
        // binding.list and binding.footer.
        binding = ListFooterBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected ShopInfoPresenter createPresenter(AppComponent appComponent) {
        return new ShopInfoPresenter(appComponent.apiClient());
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, ShopInfoPresenter presenter, Bundle savedViewState) {
        // Opening an offer shows its detail screen; activating one asks the presenter to renew it,
        // and the payment link comes back later through getPaymentLink.
        offerAdapter = new OfferAdapter(new OfferAdapter.OfferClickListener() {
            @Override
            public void onOfferOpened(Offer offer) {
                openOffer(offer);
            }

            @Override
            public void onOfferActivated(Offer offer) {
                presenter.renewOffer(shop, offer);
            }
        });
        BranchAdapter branchAdapter = new BranchAdapter(this::onBranchSelected);
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        // ConcatAdapter shows all offer rows first, then all branch rows, in one scrolling list.
        binding.list.setAdapter(new ConcatAdapter(offerAdapter, branchAdapter));
        // Filled at once from the shop's own lists, so rows show before the load started in
        // onAttach returns.
        offerAdapter.replaceItems(shop.getOffers());
        branchAdapter.replaceItems(shop.getBranches());
        // Category on the first line and address on the second; String.format prints a null value
        // as "null".
        binding.footer.setText(String.format("%s\n%s", shop.getCategory(), shop.getAddress()));

        // Observed with the activity as owner, and LiveData hands the latest list to a new
        // observer straight away.
        presenter.getOffers().observe(activity, offers -> onOffersLoaded(offers));
        // The subscription is added to disposables so it is disposed together with the others held
        // there; each link that arrives opens the payment screen.
        disposables.add(presenter.getPaymentLink().subscribe(link -> openPaymentLink(link)));
    }

    /**
     * Runs each time the tab is shown again, so uses bought back meanwhile are seen.
     */
    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // The answer comes back through the offers LiveData to onOffersLoaded.
        presenter.loadOffers(shop);
    }

    private void onOffersLoaded(List<Offer> offers) {
        // The shop handed on to the offer screen carries the same offers.
        shop.setOffers(offers);
        offerAdapter.replaceItems(offers);
    }

    private void openOffer(Offer offer) {
        Bundle args = new Bundle();
        args.putSerializable("shop", shop);
        args.putSerializable("offer", offer);
        // Pushed over the whole shop screen, on the router that holds it.
        getParentController().setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        getParentController().getRouter().pushController(RouterTransaction.with(new OfferDetailController(args)).pushChangeHandler(new ScreenChangeHandler()).popChangeHandler(new ScreenChangeHandler()));
    }

    private void openPaymentLink(CreatePaymentLinkResponseBody link) {
        Bundle args = new Bundle();
        // The payment screen reads the billing page URL under "bundle_pay_url".
        args.putString("bundle_pay_url", link.url());
        getParentController().setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        getParentController().getRouter().pushController(RouterTransaction.with(new RedeemPayFragment(args)).pushChangeHandler(new ScreenChangeHandler()).popChangeHandler(new ScreenChangeHandler()));
    }

    /**
     * The shop details are asked for again with the chosen branch; the shop screen then rebuilds
     * its tabs.
     */
    private void onBranchSelected(Branch branch) {
        // The ID is stored as its decimal string; for example, 7 becomes "7".
        shop.setBranchID(String.valueOf(branch.getId()));
        Controller parent = getParentController();
        // Under any other parent the branch ID is still set, but nothing reloads.
        if (parent instanceof ShopDetailController) {
            ((ShopDetailController) parent).onReadyToProceed();
        }
    }
}
