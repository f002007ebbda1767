/*
 * Runs the first registration form: two country pickers feed the calling-code and nationality
 * fields, a spinner supplies the city, and two styled sentences carry clickable sign-in, terms and
 * privacy links. Submit sends the raw field text plus the picked items to the presenter, which
 * answers only through its verification-state LiveData observed in onCreateView.
 * showValidationResult turns each result into a field error, a toast, a contact check, or a push
 * of the next registration controller carrying a RegisterRequestBody. The three selection fields
 * are shared state written by pickers and spinner and read at submit and on results. bindPresenter
 * calls bindView, which runs setupViews before attaching the submit listener.
 */
package app.register2;

import app.country.ui.CountryItem;
import app.country.ui.CountryPicker;
import app.binding.FormScreenBinding;
import app.page.PageFragment;
import app.spinner.HintSpinnerAdapter;
import app.ui.BaseController;
import app.ui.BaseViewModel;
import app.util2.FontLoader;
import app.util3.AppUtils;
import app.util3.TypefaceSpan;
import data.CityNames;
import di.AppComponent;
import app.transition.ChangeHandler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.requestBody.RegisterRequestBody;

public class RegisterController extends BaseController<RegisterPresenter, FormScreenBinding> {

    /**
     * selectedCountry gets a default in setupViews, while selectedNationality stays null until the
     * user picks one, which the presenter reports as EMPTY_NATIONALITY.
     */
    protected CountryItem selectedCountry, selectedNationality;
    /**
     * Stays null until a non-hint spinner row is chosen.
     */
    private String selectedCity;

    private CountryPicker countryPicker,nationalityPicker;

    /**
     * Picker callback; the calling-code field is refreshed from the newly picked country.
     */
    private void onCountrySelected(CountryItem countryItem) {
        selectedCountry = countryItem;
        updateCountryCode();
    }

    private void onNationalitySelected(CountryItem nationalityItem) {
        selectedNationality = nationalityItem;
        // Only the name is shown in the field; the CountryItem itself is what submit passes on.
        binding.nationalityInput.setText(nationalityItem.getName());
    }

    private void showCountryPicker(Activity activity, View v) {
        countryPicker.show(activity);
    }
    private void showNationalityPicker(Activity activity, View v) {
        nationalityPicker.show(activity);
    }

    /**
     * Reads selectedCountry directly, so it relies on a country having been set first, as
     * setupViews does before the first call.
     */
    private void updateCountryCode() {
        binding.callingCodeInput.setText(selectedCountry.getCallingCode());
    }

    /**
     * Builds pickers, the default country, the two link sentences and the city spinner; bindView
     * calls it before the submit listener exists.
     */
    private void setupViews(Activity activity) {
        countryPicker = new CountryPicker.Builder()
                .withActivity(activity)
                .onSelected(this::onCountrySelected)
                .build();

        nationalityPicker = new CountryPicker.Builder()
                .withActivity(activity)
                .onSelected(this::onNationalitySelected)
                .build();

        // Set before the click listeners so the calling-code field already shows a code on first
        // display.
        selectedCountry = countryPicker.getCountryByName("United Arab Emirates");
        updateCountryCode();

        binding.callingCodeInput.setOnClickListener(v -> showCountryPicker(activity,v));
        binding.nationalityInput.setOnClickListener(v -> showNationalityPicker(activity,v));


        FontLoader fontLoader = new FontLoader(getActivity());

        Typeface boldItalic = fontLoader.getFontBoldItalic();
        Typeface bold = fontLoader.getFontBold();

        String hintString = activity.getString(R.string.reg_already_account);
        String hintTypeString = activity.getString(R.string.reg_sign_in);
        // The two strings joined by one space; if hintString has 24 characters, the bold white
        // spans cover 0 to 24, the space at 24 gets no span, and the sign-in word starts at 25.
        String text = String.format("%s %s",hintString, hintTypeString);
        Spannable hintSpanText = new SpannableString(text);
        hintSpanText.setSpan(new TypefaceSpan(bold), 0, hintString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintSpanText.setSpan(new ForegroundColorSpan(activity.getColor(R.color.white)), 0, hintString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // indexOf returns the first match, so if the sign-in word also occurred inside hintString
        // the styling and link would land on that earlier copy.
        hintSpanText.setSpan(new TypefaceSpan(boldItalic), text.indexOf(hintTypeString), text.indexOf(hintTypeString) + hintTypeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintSpanText.setSpan(new ForegroundColorSpan(activity.getColor(R.color.hintTypeColor)), text.indexOf(hintTypeString), text.indexOf(hintTypeString) + hintTypeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Tapping the sign-in word pops this controller off the router, returning to whatever
        // controller is below it.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                getRouter().popCurrentController();
            }

            // The empty override skips ClickableSpan's default link colour and underline, leaving
            // the typeface and colour spans to decide the look.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        hintSpanText.setSpan(clickableSpan, text.indexOf(hintTypeString), text.indexOf(hintTypeString) + hintTypeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.signInText.setText(hintSpanText);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        binding.signInText.setMovementMethod(LinkMovementMethod.getInstance());

        String hintPrivacy = activity.getString(R.string.reg_privacy);
        String hintPrivacyTypeString = activity.getString(R.string.reg_terms);
        String hintPrivacyTypeString2 = activity.getString(R.string.reg_privacy_policy);
        // hintPrivacy is a format template with two %s slots, filled with the terms and privacy
        // words. text3 is the filled-in string, so its offsets differ from the template's. The
        // link spans below are therefore located with indexOf on text3. The plain style covers all
        // of text3, and the link spans set after it take over on the link words.
        String text3 = String.format(hintPrivacy,hintPrivacyTypeString,hintPrivacyTypeString2);
        Spannable hintSpanText3 = new SpannableString(text3);
        hintSpanText3.setSpan(new TypefaceSpan(bold), 0, text3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintSpanText3.setSpan(new ForegroundColorSpan(activity.getColor(R.color.white)), 0, text3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        hintSpanText3.setSpan(new TypefaceSpan(boldItalic), text3.indexOf(hintPrivacyTypeString), text3.indexOf(hintPrivacyTypeString) + hintPrivacyTypeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintSpanText3.setSpan(new ForegroundColorSpan(activity.getColor(R.color.hintTypeColor)), text3.indexOf(hintPrivacyTypeString), text3.indexOf(hintPrivacyTypeString) + hintPrivacyTypeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Opens the terms page. RETAIN_DETACH keeps this controller's view while the page is on
        // top, so the entered form values are still there when the user comes back.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_webpage_type", PageFragment.WebPageType.TERMS);
                PageFragment heroFragment = new PageFragment(bundle);
                setRetainViewMode(com.bluelinelabs.conductor.Controller.RetainViewMode.RETAIN_DETACH);
                getRouter().pushController(RouterTransaction.with(heroFragment).pushChangeHandler(new ChangeHandler()).popChangeHandler(new ChangeHandler()));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        hintSpanText3.setSpan(clickableSpan2, text3.indexOf(hintPrivacyTypeString), text3.indexOf(hintPrivacyTypeString) + hintPrivacyTypeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        hintSpanText3.setSpan(new TypefaceSpan(boldItalic), text3.indexOf(hintPrivacyTypeString2), text3.indexOf(hintPrivacyTypeString2) + hintPrivacyTypeString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintSpanText3.setSpan(new ForegroundColorSpan(activity.getColor(R.color.hintTypeColor)), text3.indexOf(hintPrivacyTypeString2), text3.indexOf(hintPrivacyTypeString2) + hintPrivacyTypeString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same as the terms link, but the page type is PRIVACY.
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_webpage_type", PageFragment.WebPageType.PRIVACY);
                PageFragment heroFragment = new PageFragment(bundle);
                setRetainViewMode(com.bluelinelabs.conductor.Controller.RetainViewMode.RETAIN_DETACH);
                getRouter().pushController(RouterTransaction.with(heroFragment).pushChangeHandler(new ChangeHandler()).popChangeHandler(new ChangeHandler()));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        hintSpanText3.setSpan(clickableSpan3, text3.indexOf(hintPrivacyTypeString2), text3.indexOf(hintPrivacyTypeString2) + hintPrivacyTypeString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.termsText.setText(hintSpanText3);
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());


        // The adapter shows the reg_city text as a hint row at position 0 ahead of the city list.
        HintSpinnerAdapter adapter = new HintSpinnerAdapter(activity, CityNames.cities, activity.getString(R.string.reg_city), false);
        binding.citySpinner.setAdapter(adapter);
        binding.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // position 0 is the hint item
                if (i == 0)
                    return;

                // Position 0 of the spinner is the hint, so positions are one ahead of
                // CityNames.cities. For example, position 3 maps to cities.get(2).
                // Picking the hint again keeps the previous selectedCity instead of clearing it.
                selectedCity = CityNames.cities.get(i-1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Validation happens in the presenter; the outcome arrives later through the observer, not as
     * a return value.
     */
    private void onSubmitClicked(AppCompatActivity activity, RegisterPresenter presenter, View v) {
        AppUtils.hideKeyboard(activity, v);
        presenter.submitRegistration(binding.fullNameInput.getText().toString(), binding.emailInput.getText().toString(),selectedCountry, binding.mobileInput.getText().toString(),selectedNationality, selectedCity,binding.passwordInput.getText().toString(),binding.confirmPasswordInput.getText().toString());
    }

    private void showValidationResult(Context context, RegisterPresenter.ValidationResult validationResult) {
        // Built before the switch, so every result needs a non-null selectedCountry; with calling
        // code "+44" and mobile "7700900123" phone becomes "447700900123".
        String phone = String.format("%s%s",this.selectedCountry.getCallingCode().replace("+",""),binding.mobileInput.getText().toString());
        // Text fields show inline errors, while the city, confirm-password, mismatch and
        // check-failure cases use toasts.
        switch (validationResult) {
            case VERIFICATION_SUCCESS:
                // The body is rebuilt from the current field values; selectedNationality.getName()
                // needs a nationality, which validation has required before the flow gets here.
                RegisterRequestBody body = new RegisterRequestBody(binding.fullNameInput.getText().toString(), binding.emailInput.getText().toString()
                        ,phone, selectedNationality.getName(), selectedCity,binding.passwordInput.getText().toString(),"");
                setRetainViewMode(com.bluelinelabs.conductor.Controller.RetainViewMode.RETAIN_DETACH);

                Bundle bundle = new Bundle();
                bundle.putSerializable("register_body", body);
                // The next screen is the RegisterController in package app.register, given the
                // body under the "register_body" key.
                getRouter().pushController(RouterTransaction.with(new app.register.RegisterController(bundle)).pushChangeHandler(new ChangeHandler()).popChangeHandler(new ChangeHandler()));
                break;

            case EMPTY_FULLNAME:
                binding.fullNameInput.setError(context.getString(R.string.err_full_name));
                break;

            // The registration check passed; the email and the phone string built above go to
            // verifyContact as the second step.
            case CHECKING_SUCCESS:
                presenter.verifyContact(binding.emailInput.getText().toString(), phone);
                break;

            case EMPTY_EMAIL:
                binding.emailInput.setError(context.getString(R.string.err_email_address));
                break;

            case INVALID_EMAIL:
                binding.emailInput.setError(context.getString(R.string.err_email_address_n));
                break;

            case EMPTY_PHONE:
                binding.mobileInput.setError(context.getString(R.string.err_mobile));
                break;

            case EMPTY_NATIONALITY:
                binding.nationalityInput.setError(context.getString(R.string.err_nationality));
                break;

            case EMPTY_CITY:
                AppUtils.showToast(context,context.getString(R.string.err_city));
                break;

            case EMPTY_PASS:
                binding.passwordInput.setError(context.getString(R.string.err_password));
                break;

            case EMPTY_CONFIRM_PASS:
                AppUtils.showToast(context,R.string.err_confirm_password);
                break;

            case PASSWORDS_MISMATCH:
                AppUtils.showToast(context,R.string.err_no_match_password);
                break;

            case CHECKING_FAILED:
                AppUtils.showToast(context,R.string.err_checking_info);
                break;
        }
    }

    /**
     * setupViews runs first so the pickers and default country exist before a submit can read
     * them.
     */
    protected void bindView(AppCompatActivity activity, AppComponent component, RegisterPresenter presenter, Bundle savedInstanceState) {

        setupViews(activity);

        binding.submitButton.setOnClickListener(v -> onSubmitClicked(activity, presenter, v));
    }

    @Override
    public void bindViews(View view) {}

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {}

    @Override
    protected void unbindViews() {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        Context context = v.getContext();

        // Registered on each view creation with the activity as owner; the cast needs the view's
        // context to be a LifecycleOwner. onDestroyView removes it, otherwise a recreated view
        // would add a second observer and each result would be handled twice.
        presenter.getVerificationState().observe((LifecycleOwner) context, validationResult -> showValidationResult(context, validationResult));

        return v;
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // The observer above is tied to the activity, so it ends with this view.
        presenter.getVerificationState().removeObservers((LifecycleOwner) view.getContext());
    }

    @Override
    protected RegisterPresenter createPresenter(AppComponent component) {
        // The presenter's API client and preferences come from the dependency component.
        return new RegisterPresenter(component.apiClient(), component.getPreferences());
    }

    @Override
    protected FormScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false, so container only supplies layout parameters; the result is
        // stored in binding as well as returned.
        binding = FormScreenBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent component, RegisterPresenter viewModel, Bundle savedInstanceState) {
        // The viewModel argument is the presenter that bindView uses for submit.
        bindView(activity, component, viewModel, savedInstanceState);
    }
}
