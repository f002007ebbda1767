/*
 * Drives the one-time-code step of registration: it styles two labels, wires four single-digit
 * fields that advance focus and submit the joined code once the last is filled, and runs a
 * two-minute countdown before resend is allowed again. Register and verification results arrive
 * through the presenter's LiveData observed in setupScreen; success routes onward and verification
 * success restarts the countdown. The single CountDownTimer is shared by the resend flow, the
 * success path and onDestroyView, and is created in setupOtpFields before either observer is
 * registered.
 */
package app.register;

import app.ui.BaseController;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.requestBody.RegisterRequestBody;

import app.binding.RegisterBinding;

import java.util.Locale;

import app.util2.AppPreferences;
import app.util2.FontLoader;

import app.util3.AppUtils;
import app.util3.TypefaceSpan;

import app.main.MainScreen;
import subscription.SubscriptionPlansFragment;
import app.register2.RegisterPresenter.ValidationResult;

import app.transition.ChangeHandler;

import di.AppComponent;

public class RegisterController extends BaseController<RegisterPresenter, RegisterBinding> {

    /**
     * Set in createPresenter and read only on REGISTER_SUCCESS to choose where to route.
     */
    private AppPreferences userSession;

    /**
     * Supplies email and phone for resend and receives the entered code when it is submitted.
     */
    private final RegisterRequestBody registerBody;

    /**
     * Created on the first startResendTimer call and reused; later calls restart this same
     * instance.
     */
    private CountDownTimer countDownTimer;


    private final int flowType = 1;

    public RegisterController(Bundle args) {
        super(args);
        // The arguments must carry the request body under "register_body"; a missing entry leaves
        // the field null.
        registerBody = (RegisterRequestBody) args.getSerializable("register_body");
    }

    @Override
    protected RegisterBinding createBinding(LayoutInflater inflater, ViewGroup container) {

        // Not attached to the container here; the returned view is attached by the caller.
        binding = RegisterBinding.inflate(inflater, container, false);

        return binding;
    }

    @Override
    public void bindViews(@NonNull View view) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void unbindViews() {

    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // The observers are tied to the activity and the countdown updates this view, so both
        // end with it; the next view observes again and restarts the countdown.
        presenter.getResult().removeObservers((AppCompatActivity) getActivity());
        presenter.getVerificationState().removeObservers((AppCompatActivity) getActivity());
        countDownTimer.cancel();
    }

    @Override
    protected void bindPresenter(@NonNull AppCompatActivity activity, @NonNull AppComponent appComponent, @NonNull RegisterPresenter presenter, @Nullable Bundle savedInstanceState) {
        setupScreen(activity, appComponent, presenter, savedInstanceState);
    }

    @Override
    protected RegisterPresenter createPresenter(AppComponent appComponent) {
        // Kept so the success handler can read the user the presenter saves before posting
        // success.
        userSession = appComponent.getPreferences();
        return new RegisterPresenter(appComponent.apiClient(), appComponent.getPreferences());
    }

    /**
     * setupOtpFields creates and starts the timer before the observers are added, so a value
     * LiveData delivers at once on observe finds countDownTimer non-null.
     */
    protected void setupScreen(AppCompatActivity activity, AppComponent appComponent, RegisterPresenter presenter, Bundle savedInstanceState) {

        setupLabels(activity);
        setupOtpFields(activity);

        // Observers follow the activity's lifecycle, so onDestroyView removes them.
        presenter.getResult().observe(activity, result -> handleRegisterResult(activity, result));

        presenter.getVerificationState().observe(activity, result -> handleVerificationResult(activity, result));


    }

    private void handleRegisterResult(AppCompatActivity activity, RegisterPresenter.RegisterResult result) {
        switch (result) {
            case EMPTY_OTP:
                AppUtils.showToast(activity, activity.getString(R.string.enter_otp));
                break;

            case REGISTER_FAILED:
                AppUtils.showToast(activity, activity.getString(R.string.register_failed));
                break;

            case REGISTER_SUCCESS:
                // Stops the countdown before leaving; setRoot replaces the whole back stack, so
                // back does not return to this code entry.
                countDownTimer.cancel();
                // Subscribed users go to the main screen, others to the subscription plans
                getRouter().setRoot(RouterTransaction.with(userSession.getUser().isSubscribed() == 1 ? new MainScreen(getArgs()) : new SubscriptionPlansFragment()).pushChangeHandler(new ChangeHandler()));
                break;
        }
    }

    /**
     * Only VERIFICATION_SUCCESS acts: after a resend verifies the contact, the countdown restarts
     * from two minutes and the button is disabled again; other states are ignored.
     */
    private void handleVerificationResult(AppCompatActivity activity, ValidationResult result) {
        switch (result) {
            case VERIFICATION_SUCCESS:
                startResendTimer(activity);
                break;
        }
    }

    /**
     * Asks the presenter to verify the same email and phone again; the timer restart comes from
     * the verification observer, not from here.
     */
    private void onResendClick(View view) {
        presenter.verifyContact(registerBody.getEmail(), registerBody.getPhone());
    }


    private void setupOtpFields(Activity activity) {
        startResendTimer(activity);
        EditText[] fields = { binding.otpDigit1, binding.otpDigit2, binding.otpDigit3, binding.otpDigit4 };

        for (int i = 0; i < fields.length; i++) {
            final int index = i;
            EditText editText = fields[index];

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Selecting the current digit on focus lets the next keystroke replace it,
                    // keeping the text at one character so the watcher below advances.
                    if(hasFocus)
                        editText.selectAll();


                }
            });

            // Backspace moves focus to the previous digit
            editText.setOnKeyListener((v, keyCode, event) -> {
                // Acting only on key down avoids moving twice per press; returning false leaves
                // the key to the field's own handling. The first field has no previous one, so
                // focus stays.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (index > 0) {
                        fields[index - 1].requestFocus();
                    }
                }
                return false;
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // One character means a digit was entered: earlier fields pass focus on, and
                    // the last field joins all four texts in order and submits. For fields
                    // "1","2","3","4" the code is "1234"; an empty middle field gives a shorter
                    // string such as "134", which is still sent unless the presenter's emptiness
                    // check rejects it.
                    if (s.length() == 1) {
                        if (index < fields.length - 1) {
                            fields[index + 1].requestFocus();
                        } else if (s.length() == 1 && index == fields.length - 1) {
                            StringBuilder otpBuilder = new StringBuilder();
                            for (EditText field : fields) {
                                otpBuilder.append(field.getText().toString());
                            }

                            presenter.submitOtp(registerBody, otpBuilder.toString());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Typing starts in the first digit.
        fields[0].requestFocus();
    }

    /**
     * Builds two styled labels by formatting resource strings and placing typeface and colour
     * spans at positions found by length and indexOf.
     */
    private void setupLabels(Activity activity){

        FontLoader fontLoader = new FontLoader(getActivity());
        Typeface montSerratItalicBold = fontLoader.getFontBoldItalic();
        Typeface montSerratBold = fontLoader.getFontBold();
        Typeface montSerratBoldItalic = fontLoader.getFontBoldItalic();


        String label = activity.getString(R.string.email_label1).toUpperCase();
        String replace = activity.getString(R.string.email).toUpperCase();
        // Both strings are uppercased, including any format specifier, which String.format still
        // accepts as an uppercase string conversion. The bold grey spans cover the first
        // label.length() characters of the formatted text, and the inserted word is styled at its
        // first indexOf position.
        String finalText = String.format(label, replace);
        Spannable spannableText = new SpannableString(finalText);

        spannableText.setSpan(new TypefaceSpan(montSerratBold), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(activity.getColor(R.color.text_color_2)), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableText.setSpan(new TypefaceSpan(montSerratBoldItalic), finalText.indexOf(replace), finalText.indexOf(replace) + replace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(activity.getColor(R.color.orange_default)), finalText.indexOf(replace), finalText.indexOf(replace) + replace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        binding.emailLabel.setText(spannableText);


        String q1 = activity.getString(R.string.q1);
        String help = activity.getString(R.string.help);
        // Joined with one space, so q1 spans 0 to q1.length() and help follows; indexOf finds
        // help's first occurrence, which lies inside q1 if q1 contains it.
        String socialInfo = String.format("%s %s", q1, help);

        Spannable spannableText2 = new SpannableString(socialInfo);
        spannableText2.setSpan(new TypefaceSpan(montSerratBold), 0, q1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText2.setSpan(new ForegroundColorSpan(activity.getColor(R.color.text_color_2)), 0, q1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableText2.setSpan(new TypefaceSpan(montSerratItalicBold), socialInfo.indexOf(help), socialInfo.indexOf(help) + help.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText2.setSpan(new ForegroundColorSpan(activity.getColor(R.color.orange_default)), socialInfo.indexOf(help), socialInfo.indexOf(help) + help.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Tapping the help word opens a chooser to send a prefilled support email.
                Intent intent  =  new Intent(Intent.ACTION_SEND);

                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL,new String[] {"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT,"Registration Issue");
                intent.putExtra(Intent.EXTRA_TEXT,"I am unable to register");
                startActivity(Intent.createChooser(intent,""));
            }

            // The empty override stops the default link underline and colour, so the typeface and
            // colour spans decide the look.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

            }
        };

        spannableText2.setSpan(clickableSpan2, socialInfo.indexOf(help), socialInfo.indexOf(help) + help.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        binding.helpText.setText(spannableText2);
        // Without LinkMovementMethod the clickable span would receive no taps.
        binding.helpText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void startResendTimer(Activity activity) {
        // Each call disables resend and colours it green until the countdown finishes.
        binding.resendButton.setEnabled(false);
        binding.resendButton.setTextColor(activity.getColor(R.color.green_500));
        binding.resendButton.setOnClickListener(this::onResendClick);

        // Resend becomes available again after two minutes
        if(countDownTimer == null) {

            // 120000 ms in total with a 100 ms tick, so the text refreshes about ten times a
            // second. For 95000 ms left, minutes is 95 / 60 = 1 and seconds 95 % 60 = 35, shown as
            // "01" and "35".
            countDownTimer = new CountDownTimer(120000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int minutes = (int) ((millisUntilFinished / 1000) / 60);
                    int seconds = (int) ((millisUntilFinished / 1000) % 60);

                    binding.timerText.setText(String.format(activity.getString(R.string.timer),
                            String.format(Locale.getDefault(), "%02d", minutes),
                            String.format(Locale.getDefault(), "%02d", seconds)));
                }

                @Override
                public void onFinish() {
                    // Resend is enabled again and turned blue; onResendClick is already its
                    // listener.
                    binding.resendButton.setEnabled(true);
                    binding.resendButton.setTextColor(activity.getColor(R.color.blue_700));
                }
            };
        }

        // start() on the reused timer begins the full two minutes again.
        countDownTimer.start();
    }
}
