/*
 * Shows a rating dialog for one shop, passes the chosen stars and comment to ReviewPresenter, and
 * reacts to the result the presenter posts. createBinding and createPresenter supply the binding
 * and presenter fields that the other methods read. bindPresenter runs observeState, which wires
 * the views and starts observing the presenter's status. A submit click reads the rating bar and
 * the comment field. The result either puts an error on the comment field or confirms the rating,
 * tells the reviews screen and closes this controller.
 */
package shop.review;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.conductor.Controller;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Shop;

import app.binding.RatingDialogBinding;
import di.AppComponent;
import app.ui.BaseController;
import app.util3.AppUtils;

import review.ReviewAdapter.ReviewListener;

public class ShopReviewFragment extends BaseController<ReviewPresenter, RatingDialogBinding> {

    private final Shop shop;

    /**
     * Constructor
     *
     * @param args the controller arguments
     */
    public ShopReviewFragment(Bundle args) {
        super(args);
        // The Shop must be stored under "shop" as a Serializable. A missing key leaves shop null,
        // and the presenter calls shop.getId() whenever it sends a review that passes validation.
        this.shop = (Shop) args.getSerializable("shop");
    }

    /**
     * Handle rating result
     *
     * @param activity     the activity
     * @param reviewResult the rating result
     */
    private void handleRatingResult(final AppCompatActivity activity, ReviewPresenter.ReviewResult reviewResult) {
        switch (reviewResult) {
            case EMPTY_REMARKS_LOW_RATING:
                // The presenter posts this when the rating is below 3 and the comment is empty,
                // for example 2 stars with no text; no request is sent, so the dialog stays open
                // for the user to add a comment.
                binding.commentInput.setError(activity.getString(R.string.error_empty_remarks_for_low_rating));
                break;
            case RATE_SUCCESS:
                AppUtils.showToast(activity, R.string.prompt_success_rate_order);
                // The reviews screen is found by its router tag so it can refresh. If no
                // controller has that tag, or it does not implement ReviewListener, the toast and
                // the pop still happen.
                Controller listener = getRouter().getControllerWithTag("REVIEWS");
                if (listener instanceof ReviewListener)
                    ((ReviewListener) listener).onReviewSubmitted();
                popController();
                break;
        }
    }

    /**
     * Submit review
     *
     * @param activity the activity
     */
    private void submitReview(final Activity activity, final View view) {
        hideKeyboard(activity);
        // Both values are read when the button is pressed, so the review sent is whatever the bar
        // and the field show at that moment.
        final float rating = binding.ratingBar.getRatingNum();
        final String remarks = binding.commentInput.getText().toString();
        presenter.submitReview(shop, rating, remarks);
    }

    /**
     * Setup views
     *
     * @param activity the activity
     */
    private void setupViews(final Activity activity) {
        binding.headerRow.title.setText(R.string.keyword_dine_in_simple);
        binding.footerRow.title.setText(R.string.prompt_food_quality_average_service);

        // Whole-star steps mean the presenter's int cast loses nothing: a rating of 4.0 is sent as
        // 4.
        binding.ratingBar.setRatingStepSize(1f);

        binding.submitButton.setOnClickListener(view -> submitReview(activity, view));
    }

    @Override
    protected RatingDialogBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Kept in the inherited binding field, which the other methods read.
        binding = RatingDialogBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    protected ReviewPresenter createPresenter(AppComponent appComponent) {
        return new ReviewPresenter(appComponent.apiClient());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void bindViews(View view) {
        setTitle(view, R.string.prompt_rate_order);
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, ReviewPresenter presenter, Bundle savedViewModelState) {
        observeState(activity, appComponent, presenter, savedViewModelState);
    }

    @Override
    protected void unbindViews() {

    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Removes every observer registered with this activity as owner, including the one added
        // in observeState; the cast requires the view's context to be that AppCompatActivity.
        presenter.getStatus().removeObservers((AppCompatActivity) view.getContext());
    }

    protected void observeState(AppCompatActivity activity, AppComponent appComponent, ReviewPresenter reviewPresenter, Bundle savedViewModelState) {
        setupViews(activity);
        // Tied to the activity's lifecycle, so results are delivered only while the activity is
        // started; onDestroyView removes the observer with the view.
        reviewPresenter.getStatus().observe(activity, reviewResult -> handleRatingResult(activity, reviewResult));
    }
}
