/*
 * Shows a signup screen with a list of payment options. Tapping a non-cash option opens a payment
 * dialog, and an add-money panel credits an amount to the option tapped last. onCreateView binds
 * the views, then SetUpViews builds the option list, attaches the adapter and wires the list,
 * add-money and preset listeners. Those listeners share the selected position and preset amount
 * fields. onResume points the host activity's title, next and cancel views at this fragment.
 * onClick then either saves the login flag and opens the drawer activity, or pops the signup
 * entries off the back stack.
 */
package com.elrizo.customer.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.activity.BaseSignInSignUpActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.adapter.PaymentListBaseAdapter;
import com.elrizo.customer.model.PaymentOption;
import com.elrizo.customer.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The View.OnClickListener this class implements serves the host activity's next and cancel views.
 * Its own buttons get anonymous listeners instead.
 */
public class SignupPaymentOption_Fragment extends BaseFragment implements View.OnClickListener {
    private BaseSignInSignUpActivity parentActivity;
    @Bind(R.id.paymentOptionsListView)
    ListView paymentOptionsListView;
    @Bind(R.id.addMoneySection)
    RelativeLayout addMoneySection;
    @Bind(R.id.addMoneyButton)
    TextView addMoneyButton;
    @Bind(R.id.paymentAmountEditText)
    TextView paymentAmountEditText;
    @Bind(R.id.paymentAmountOne)
    TextView paymentAmountOne;
    @Bind(R.id.paymentAmountTwo)
    TextView paymentAmountTwo;
    @Bind(R.id.paymentAmountThree)
    TextView paymentAmountThree;
    private int mListItemClickCount = 0;
    /**
     * Set by the last preset tap and left at 0 until one is tapped. It keeps its value after money
     * is added, so a second add with empty text adds the same preset again.
     */
    private double mSelectedAmount = 0;
    /**
     * Holds an index into the option list, not an id. It starts at 0, so adding money before any
     * option is tapped credits the first option in the list.
     */
    private int mCurrentSelectedPaymentOptionId = 0;
    private AlertDialog mDialog;
    private AppPreferences mAppPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false means the container only supplies layout parameters. The fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.sign_up_payment_option, container, false);
        mAppPreferences = new AppPreferences(getActivity());
        // This must run before SetUpViews, which reads every bound field and would otherwise find
        // them null.
        ButterKnife.bind(this, view);
        SetUpViews();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    private void SetUpViews() {
        // The cast throws ClassCastException if any other activity type hosts this fragment.
        // onResume and onClick depend on this field.
        parentActivity = (BaseSignInSignUpActivity) getActivity();
        PaymentOption payTm = new PaymentOption(R.drawable.ic_paytm, "PayTm Wallet", 988.99, true);
        PaymentOption cash = new PaymentOption(R.drawable.ic_cash, "Cash", -1, false);
        PaymentOption payU = new PaymentOption(R.drawable.ic_payu, "PayU Money", -2, false);
        PaymentOption citrus = new PaymentOption(R.drawable.ic_citrus, "Citrus", -2, false);
        PaymentOption mobikwik = new PaymentOption(R.drawable.ic_mobikwik, "Mobikwik", -2, false);
        PaymentOption freecharge = new PaymentOption(R.drawable.ic_freecharge, "Freecharge", -2, false);

        // The list and its option objects are local to this call and its listeners. Each new view
        // creation therefore starts again from the balances set up above.
        List<PaymentOption> paymentOptionList = new ArrayList<PaymentOption>();
        paymentOptionList.add(payTm);
        paymentOptionList.add(cash);
        paymentOptionList.add(payU);
        paymentOptionList.add(citrus);
        paymentOptionList.add(mobikwik);
        paymentOptionList.add(freecharge);

        final PaymentListBaseAdapter paymentListBaseAdapter = new PaymentListBaseAdapter(getActivity(), paymentOptionList);
        paymentOptionsListView.setAdapter(paymentListBaseAdapter);

        paymentOptionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The titles are compared ignoring case. Tapping the cash option leaves the
                // selected position unchanged and opens no dialog.
                if (!paymentOptionList.get(position).getPaymentTitle().equalsIgnoreCase("Cash")) {
                    // Add money goes to the wallet tapped last.
                    mCurrentSelectedPaymentOptionId = position;
                    FragmentManager fragmentManager = getFragmentManager();
                    PaymentSignUpDialogFragment payment = new PaymentSignUpDialogFragment();
                    payment.show(fragmentManager, getResources().getString(R.string.fragment_tag_sign_payentdialog));
                }
            }
        });

        addMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard opened by the amount field before the panel slides away.
                imm.hideSoftInputFromWindow(paymentAmountEditText.getWindowToken(), 0);

                Animation animationSlideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_payment_slide_down);
                animationSlideDown.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // INVISIBLE, unlike GONE, keeps the panel's space in the layout after it
                        // disappears.
                        addMoneySection.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Example with no typed text: after a tap on the second preset, mSelectedAmount is
                // 1000, so option 0 at 988.99 becomes 1988.99. If no preset was tapped, the
                // balance does not change.
                PaymentOption currentSelectedOption = paymentOptionList.get(mCurrentSelectedPaymentOptionId);
                String userEnteredValue = paymentAmountEditText.getText().toString();
                double newBalance = 0;

                // A typed amount takes precedence over the preset amount buttons
                if (!userEnteredValue.isEmpty()) {
                    // Text that is not a number, such as "12a" or ".", changes nothing. Example:
                    // balance 988.99 plus typed "500" gives 1488.99.
                    try {
                        newBalance = currentSelectedOption.getPaymentBalance() + Double.parseDouble(userEnteredValue);
                    } catch (NumberFormatException e) {
                        // Returning here skips both the balance update and the slide-down. The
                        // panel stays visible with the rejected text still in the field.
                        return;
                    }
                } else {
                    newBalance = currentSelectedOption.getPaymentBalance() + mSelectedAmount;
                }
                currentSelectedOption.setPaymentBalance(newBalance);
                // Stores back, at the same index, the same object that setPaymentBalance already
                // changed.
                paymentOptionList.set(mCurrentSelectedPaymentOptionId, currentSelectedOption);

                // Setting the adapter again makes the list view ask for every row anew, so the
                // updated balance gets drawn.
                paymentOptionsListView.setAdapter(paymentListBaseAdapter);
                // Starts only after the balance is stored. The panel hides when the animation
                // ends, not here.
                addMoneySection.startAnimation(animationSlideDown);
            }
        });

        // All three preset buttons follow one pattern: highlight the tapped button, reset the
        // other two to the plain border and gray text, then store that button's amount.
        paymentAmountOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentAmountOne.setBackgroundResource(R.drawable.drawable_rectangle_border_selected);
                paymentAmountOne.setTextColor(getResources().getColor(R.color.colorMediumBlue));

                paymentAmountTwo.setBackgroundResource(R.drawable.drawable_rectangle_border);
                paymentAmountTwo.setTextColor(getResources().getColor(R.color.colorMediumGray));

                paymentAmountThree.setBackgroundResource(R.drawable.drawable_rectangle_border);
                paymentAmountThree.setTextColor(getResources().getColor(R.color.colorMediumGray));

                mSelectedAmount = 500;
            }
        });

        paymentAmountTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentAmountTwo.setBackgroundResource(R.drawable.drawable_rectangle_border_selected);
                paymentAmountTwo.setTextColor(getResources().getColor(R.color.colorMediumBlue));

                paymentAmountOne.setBackgroundResource(R.drawable.drawable_rectangle_border);
                paymentAmountOne.setTextColor(getResources().getColor(R.color.colorMediumGray));

                paymentAmountThree.setBackgroundResource(R.drawable.drawable_rectangle_border);
                paymentAmountThree.setTextColor(getResources().getColor(R.color.colorMediumGray));

                mSelectedAmount = 1000;
            }
        });

        paymentAmountThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentAmountThree.setBackgroundResource(R.drawable.drawable_rectangle_border_selected);
                paymentAmountThree.setTextColor(getResources().getColor(R.color.colorMediumBlue));

                paymentAmountTwo.setBackgroundResource(R.drawable.drawable_rectangle_border);
                paymentAmountTwo.setTextColor(getResources().getColor(R.color.colorMediumGray));

                paymentAmountOne.setBackgroundResource(R.drawable.drawable_rectangle_border);
                paymentAmountOne.setTextColor(getResources().getColor(R.color.colorMediumGray));

                mSelectedAmount = 1500;
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the host's shared title, next and cancel views are pointed
        // back at this fragment each time it returns to the foreground.
        parentActivity.gettitleview().setText(getResources().getString(R.string.payment_title));
        parentActivity.getCancelview().setOnClickListener(this);
        parentActivity.getNextview().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_next:
                // Next saves the login flag first, then finishes the host and starts the drawer
                // activity from that finishing host.
                Intent i = new Intent(getActivity(), LaunchBaseDrawerActivity.class);
                mAppPreferences.saveloginstatus(true);
                parentActivity.finish();
                parentActivity.startActivity(i);
                break;
            case R.id.action_cancel:
                // getActivity returns null once the fragment is detached, and this check skips the
                // pops in that case.
                if (getActivity() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Pops back to and including the entry tagged for the OTP screen, then does
                    // the same for this screen's tag. popBackStack queues each pop rather than
                    // running it at once.
                    fm.popBackStack(getResources().getString(R.string.fragment_tag_otp), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fm.popBackStack(getResources().getString(R.string.fragment_tag_Signpayment), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                }
                break;
        }
    }

}
