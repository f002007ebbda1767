/*
 * Builds the edit-profile form, fills it from the stored user and sends the edited values through
 * EditProfilePresenter. Country and nationality are chosen from two CountryPicker dialogs, and
 * city and gender from hint spinners. The spinners' first row is a hint, so every list index is
 * shifted by one. The controller then shows the presenter's ProfileState: an error on the name
 * field, or a toast and closing the screen on success.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.AccountFormBinding;
import app.country.ui.CountryItem;
import app.country.ui.CountryPicker;
import app.spinner.HintSpinnerAdapter;
import app.ui.BaseController;
import app.util3.AppUtils;
import app.util3.ImageLoader;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.User;

import data.CityNames;

import di.AppComponent;

import java.util.Arrays;
import java.util.List;

/**
 * Edit profile (account menu): full name, country of residence, nationality, city, date of birth
 * and gender, sent together through updateProfile. Email and mobile are shown but not editable.
 */
public class AccountController extends BaseController<EditProfilePresenter, AccountFormBinding> {
    /**
     * Built in bindPresenter and shown from the click listeners on the country and nationality
     * inputs.
     */
    private CountryPicker countryPicker, nationalityPicker;
    /**
     * One list backs the gender spinner and the lookup of the stored gender. The stored value
     * therefore matches only when it equals one of these display strings exactly.
     */
    private List<String> genders;

    public AccountController() {
        super();
    }

    private void onCountrySelected(CountryItem country) {
        binding.countryInput.setText(country.getName());
    }

    private void onNationalitySelected(CountryItem nationality) {
        binding.nationalityInput.setText(nationality.getName());
    }

    /**
     * The spinners' first row is their hint, which getSelectedItem reports as null; it is sent as
     * an empty value.
     */
    private void onSaveClicked(AppCompatActivity activity, EditProfilePresenter presenter, View v) {
        AppUtils.hideKeyboard(activity, v);
        // The hint row gives null here, and the ternaries below turn that into "".
        Object city = binding.citySpinner.getSelectedItem();
        Object gender = binding.genderSpinner.getSelectedItem();
        presenter.updateProfile(binding.nameInput.getText().toString(), binding.countryInput.getText().toString(),
                binding.nationalityInput.getText().toString(), city == null ? "" : city.toString(),
                binding.birthDateInput.getText().toString(), gender == null ? "" : gender.toString());
    }

    private void showProfileState(AppCompatActivity activity, EditProfilePresenter.ProfileState state) {
        // There are only two states, because the presenter checks nothing but the full name.
        switch (state) {
            case EMPTY_FULLNAME:
                binding.nameInput.setError(activity.getString(R.string.err_full_name));
                break;
            case PROFILE_UPDATED:
                AppUtils.showToast(activity, R.string.profile_updated);
                popController();
                break;
        }
    }

    /**
     * Fills the form from the stored user; a stored value that is not in a spinner's list leaves
     * that spinner on its hint.
     */
    private void showUser(User user) {
        ImageLoader.loadImageWithPlaceholder(user.getImage(), binding.avatarImage, R.drawable.noimage);
        binding.headerText.setText(user.getFullname());
        binding.nameInput.setText(user.getFullname());
        binding.emailInput.setText(user.getEmail());
        binding.phoneInput.setText(user.getMobileNumber());
        binding.countryInput.setText(user.getCountry());
        binding.nationalityInput.setText(user.getNationality());
        binding.birthDateInput.setText(user.getDob());
        // indexOf gives -1 for a missing value, and adding 1 selects row 0, the hint. A city at
        // index 2 of CityNames.cities goes to row 3.
        binding.citySpinner.setSelection(CityNames.cities.indexOf(user.getCity()) + 1);
        binding.genderSpinner.setSelection(genders.indexOf(user.getGender()) + 1);
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, EditProfilePresenter presenter, Bundle savedViewState) {
        countryPicker = new CountryPicker.Builder()
                .withActivity(activity)
                .onSelected(this::onCountrySelected)
                .build();
        nationalityPicker = new CountryPicker.Builder()
                .withActivity(activity)
                .onSelected(this::onNationalitySelected)
                .build();
        // The list must exist before showUser runs, because the gender lookup reads it.
        genders = Arrays.asList(activity.getString(R.string.profile_gender_male), activity.getString(R.string.profile_gender_female));

        binding.nameInput.setHint(R.string.profile_full_name_hint);
        binding.countryInput.setHint(R.string.profile_country_hint);
        binding.nationalityInput.setHint(R.string.profile_nationality_hint);
        binding.birthDateInput.setHint(R.string.profile_dob_hint);
        // Email and mobile are filled in by showUser but never sent by onSaveClicked.
        binding.emailInput.setEnabled(false);
        binding.phoneInput.setEnabled(false);
        // Country and nationality come from the pickers, not from typing.
        binding.countryInput.setFocusable(false);
        binding.nationalityInput.setFocusable(false);
        // A tap opens the picker, and the picker's onSelected callback writes the chosen name into
        // the input.
        binding.countryInput.setOnClickListener(v -> countryPicker.show(activity));
        binding.nationalityInput.setOnClickListener(v -> nationalityPicker.show(activity));
        // The adapters are set before showUser, so the shifted selection indexes fall within rows
        // that exist.
        binding.citySpinner.setAdapter(new HintSpinnerAdapter(activity, CityNames.cities, activity.getString(R.string.reg_city), false));
        binding.genderSpinner.setAdapter(new HintSpinnerAdapter(activity, genders, activity.getString(R.string.profile_gender_hint), false));
        binding.saveButton.setText(R.string.profile_save);
        binding.saveButton.setOnClickListener(v -> onSaveClicked(activity, presenter, v));

        // The form is filled from the presenter's stored user, not from the server.
        showUser(presenter.getUser());
        presenter.getProfileState().observe(activity, state -> showProfileState(activity, state));
    }

    @Override
    protected EditProfilePresenter createPresenter(AppComponent appComponent) {
        // The preferences give the presenter the current user and a place to save the updated one.
        return new EditProfilePresenter(appComponent.apiClient(), appComponent.getPreferences());
    }

    @Override
    protected AccountFormBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = AccountFormBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void bindViews(View view) {
        setTitle(view, R.string.account_edit_profile);
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {
    }
}
