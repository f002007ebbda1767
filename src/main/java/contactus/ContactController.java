/*
 * Runs the Contact Us screen: it shows the office location and number from the view model, lets
 * the user pick a country calling code, and sends the typed form to the view model. On setup the
 * form is bound once with no office data, so the picker and send button work at once; then two
 * observers are attached and the office data is requested. Each office-data update rebinds the
 * whole form. Each form-state update either marks one field with an error or, on success, shows a
 * toast and clears the inputs. The selected country lives in a field shared by the picker
 * callback, the code display and the send handler.
 */
package contactus;

import app.country.ui.CountryItem;

import app.country.ui.CountryPicker;

import app.binding.InputFormBinding;

import app.ui.BaseController;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.FontLoader;

import app.util2.IntentLauncher;

import app.util3.AppUtils;

import app.util3.TypefaceSpan;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.responseBody.ContactResponseBody;

import di.AppComponent;

/**
 * Controller for Contact Us
 */
public class ContactController extends BaseController<ContactViewModel,InputFormBinding> {

    /**
     * Created in initWithViewModel, before office data can arrive and wire the number's click
     * listener that uses it; starts the dialer.
     */
    private IntentLauncher contactLauncher;
    /**
     * Rebuilt on each bindContactInfo call; its selection callback feeds onCountrySelected.
     */
    private CountryPicker countryPicker;
    /**
     * Currently chosen country; read by updateCountryCode for display and by onSendClicked to
     * prefix the mobile number.
     */
    private CountryItem country;

    /**
     * The view argument is unused; the picker only needs the activity to show itself.
     */
    private void showCountryPicker(final Activity activity, final View v) {
        countryPicker.show(activity);
    }

    /**
     * Sets retain-on-detach on this controller and its parent before leaving for the dialer, so
     * the screen keeps its view, with any typed input, while the dialer is in front.
     */
    private void dialOfficeNumber(String offNumber, View v){
        setRetainDetach();
        contactLauncher.dialNumber(offNumber);
    }

    /**
     * Argument order is name, email, mobile, message, matching submitContactForm. The mobile is
     * the calling code without "+" followed by the typed number, e.g. "+971" and "501234567" give
     * "971501234567".
     * A blank number goes as typed, so the empty-mobile check sees it.
     */
    private void onSendClicked(View v){
        String mobile = binding.mobileInput.getText().toString();
        presenter.submitContactForm(binding.nameInput.getText().toString(),binding.emailInput.getText().toString(),
                mobile.trim().isEmpty() ? mobile : String.format("%s%s", country.getCallingCode().replace("+", ""),
                        mobile),binding.messageInput.getText().toString());
    }

    /**
     * Shows the calling code as the country gives it, with its "+", e.g. "+971"; the "+" is
     * dropped only when onSendClicked builds the sent number.
     */
    private void updateCountryCode(){
        binding.countryCodeInput.setText(country.getCallingCode());
    }

    /**
     * Called once with null from initWithViewModel and again for each office-data update; the null
     * call wires only the picker, country code and send button. Each call builds a new picker and
     * resets the country to the United Arab Emirates default, so a country picked before the data
     * arrives is replaced.
     */
    private void bindContactInfo(Activity activity, @Nullable ContactResponseBody bodyContact){

        countryPicker = new CountryPicker.Builder()
                .withActivity(activity)
                .onSelected(this::onCountrySelected)
                .build();
        country = countryPicker.getCountryByName("United Arab Emirates");
        updateCountryCode();
        binding.countryCodeInput.setOnClickListener(v -> showCountryPicker(activity, v));

        FontLoader fontLoader = new FontLoader(getActivity());
        Typeface fontItalic = fontLoader.getFontItalic();
        Typeface fontBoldItalic = fontLoader.getFontBoldItalic();

        // Each block below builds "label\nvalue": the string-resource label gets italic at 1.11x
        // size, and the server value gets bold italic, normal size and the accent colour.
        if (bodyContact != null) {
            String offLocStatic = activity.getString(R.string.static_office_location);
            String offLocDyna = bodyContact.getOfficeLocation();
            String offLocFullString = String.format("%s\n%s", offLocStatic, offLocDyna);
            Spannable spanOffLoc = new SpannableString(offLocFullString);
            spanOffLoc.setSpan(new TypefaceSpan(fontItalic), 0, offLocStatic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanOffLoc.setSpan(new RelativeSizeSpan(1.11f), 0, offLocStatic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The value's start is found with indexOf; e.g. a 15-character label puts the newline
            // at 15 and the value at 16, so the span runs from 16 to 16 plus the value's length.
            spanOffLoc.setSpan(new TypefaceSpan(fontBoldItalic), offLocFullString.indexOf(offLocDyna),
                    offLocFullString.indexOf(offLocDyna)+offLocDyna.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanOffLoc.setSpan(new RelativeSizeSpan(1.0f), offLocFullString.indexOf(offLocDyna),
                    offLocFullString.indexOf(offLocDyna)+offLocDyna.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanOffLoc.setSpan(new ForegroundColorSpan(activity.getColor(R.color.colorAccent))
                    , offLocFullString.indexOf(offLocDyna),offLocFullString.indexOf(offLocDyna)+offLocDyna.length()
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.titleText.setText(spanOffLoc);

            String ConNumbStatic = activity.getString(R.string.static_contact_number);
            String ConNumbDyna = bodyContact.getOfficeNumber();
            String ConNumbFullString = String.format("%s\n%s", ConNumbStatic, ConNumbDyna);
            Spannable spanConNumb = new SpannableString(ConNumbFullString);
            spanConNumb.setSpan(new TypefaceSpan(fontItalic), 0, ConNumbStatic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanConNumb.setSpan(new RelativeSizeSpan(1.11f), 0, ConNumbStatic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanConNumb.setSpan(new TypefaceSpan(fontBoldItalic), ConNumbFullString.indexOf(ConNumbDyna),
                    ConNumbFullString.indexOf(ConNumbDyna)+ConNumbDyna.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanConNumb.setSpan(new RelativeSizeSpan(1.0f), ConNumbFullString.indexOf(ConNumbDyna),
                    ConNumbFullString.indexOf(ConNumbDyna)+ConNumbDyna.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanConNumb.setSpan(new ForegroundColorSpan(activity.getColor(R.color.colorAccent))
                    , ConNumbFullString.indexOf(ConNumbDyna),ConNumbFullString.indexOf(ConNumbDyna)+ConNumbDyna.length()
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.labelText.setText(spanConNumb);

            // Dials the raw office number from the response, not the styled label text.
            binding.labelText.setOnClickListener(v -> dialOfficeNumber(ConNumbDyna,v));

        }
        // Set again on every bind, replacing the earlier listener, so only one send handler is
        // active.
        binding.actionButton.setOnClickListener(v -> onSendClicked(v));
    }

    private void refreshContactInfo(AppCompatActivity appCompatActivity, ContactResponseBody dataBody){
        bindContactInfo(appCompatActivity,dataBody);
    }

    /**
     * Validation stops at the first failing field, so a send marks at most one field; errors
     * already set on other fields are not cleared here.
     */
    private void handleFormState(AppCompatActivity appCompatActivity, ContactViewModel.ContactFormError formState){
        switch (formState){
            case EMPTY_EMAIL:
                binding.emailInput.setError(appCompatActivity.getString(R.string.error_email));
                break;
            case EMPTY_NAME:
                binding.nameInput.setError(appCompatActivity.getString(R.string.error_fullname));
                break;
            case EMPTY_MESSAGE:
                binding.messageInput.setError(appCompatActivity.getString(R.string.error_field_required));
                break;
            case EMPTY_MOBILE:
                binding.mobileInput.setError(appCompatActivity.getString(R.string.error_phone));
                break;
            case INVALID_EMAIL:
                binding.emailInput.setError(appCompatActivity.getString(R.string.error_invalid_email));
                break;
            // Clears the four text inputs but keeps the country code in countryCodeInput.
            case CONTACTUS_SUCCESS:
                AppUtils.showToast(appCompatActivity, appCompatActivity.getString(R.string.contact_query_submit_success_msg));
                binding.nameInput.setText("");
                binding.emailInput.setText("");
                binding.mobileInput.setText("");
                binding.messageInput.setText("");
                break;
        }
    }

    /**
     * Called by the picker on selection; stores the country so the next send uses its code, then
     * refreshes the shown code.
     */
    private void onCountrySelected(CountryItem country){
        this.country = country;
        updateCountryCode();
    }

    /**
     * Order matters: the launcher must exist before any office number is bound, the first bind
     * makes the form usable without data, and the observers are in place before loadContactInfo
     * posts its result. Both observers use the activity as lifecycle owner.
     */
    protected void initWithViewModel(final AppCompatActivity activity, AppComponent component
            , ContactViewModel viewModel, @Nullable Bundle savedViewState) {

        contactLauncher = new IntentLauncher(this, component.getStrings(), component.getUploadHelper());
        bindContactInfo(activity, null);

        viewModel.getOfficeData().observe(activity, dataBody -> refreshContactInfo(activity, dataBody));
        viewModel.getFormState().observe(activity, formState -> handleFormState(activity, formState));

        viewModel.loadContactInfo();
    }

    @Override
    protected ContactViewModel createPresenter(AppComponent component) {
        return new ContactViewModel(component.apiClient());
    }

    /**
     * Checks for a parent first because a top-level controller has none; this controller itself is
     * always switched to RETAIN_DETACH.
     */
    void setRetainDetach(){
        if(getParentController() != null) {
            getParentController().setRetainViewMode(RetainViewMode.RETAIN_DETACH);
        }
        setRetainViewMode(RetainViewMode.RETAIN_DETACH);
    }

    @Override
    protected InputFormBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Stores the binding in the inherited field as well as returning it, since the other
        // methods read binding directly.
        binding = InputFormBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void bindViews(View v) {
        // Only sets the title; the form itself is wired in initWithViewModel.
        setTitle(v, R.string.menu_item_contactus);
    }

    @Override
    public void onViewCreated(View v, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {
         // not used here
    }

    @Override
    protected void bindPresenter(AppCompatActivity appCompatActivity, AppComponent appComponent, ContactViewModel presenter, @Nullable Bundle savedViewState) {

        // All setup is delegated to initWithViewModel.
        initWithViewModel(appCompatActivity, appComponent, presenter, savedViewState);
    }

}
