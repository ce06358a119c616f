/*
 * Runs the first step of a property listing form. It loads room types, features and states through
 * a chain of requests. It lets the user pick listing type, property type, rooms, currency and
 * features, then checks the typed fields before the host activity moves to the next step. Entries
 * are copied into the ListYourPropertyFormData object from CommonUtils.getFormData, and that
 * object is also the source when the views are refilled on return or in edit mode. When a "propid"
 * argument is present and Constents.repetedBefore is false, the property's details are fetched
 * into that form data and pushed back into the views. Choosing Other as the property type opens a
 * dialog that requests a new category and finishes the activity when the server accepts it.
 */
package com.brivevio.harpal.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.Constents;
import com.brivevio.harpal.controller.appdb.AppPref;
import com.brivevio.harpal.controller.network.InternetConnectionCheck;
import com.brivevio.harpal.controller.network.RestManager;
import com.brivevio.harpal.controller.utils.CommonUtils;
import com.brivevio.harpal.controller.utils.ListYourPropertyFormData;
import com.brivevio.harpal.model.api_responses.AddNewFieldRequestResponse;
import com.brivevio.harpal.model.api_responses.features_types.FeatureResponse;
import com.brivevio.harpal.model.api_responses.features_types.Featurename;
import com.brivevio.harpal.model.api_responses.homepage_response.CatListResponse;
import com.brivevio.harpal.model.api_responses.homepage_response.HomeItemModel;
import com.brivevio.harpal.model.api_responses.propertydetail.PropDetailResponse;
import com.brivevio.harpal.model.api_responses.propertydetail.Propertydetail;
import com.brivevio.harpal.model.api_responses.room_type.RoomTypeResponse;
import com.brivevio.harpal.model.api_responses.room_type.Typename;
import com.brivevio.harpal.model.api_responses.statelist_response.State;
import com.brivevio.harpal.model.api_responses.statelist_response.StateListResponse;
import com.brivevio.harpal.model.checkboxheleprs.CheckBoxItem;
import com.brivevio.harpal.view.activity.SellMyPropertyActivity;
import com.brivevio.harpal.view.adapter.NameSelectionAdapter;
import com.brivevio.harpal.view.adapter.TimeSlotAdapter;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each spinner's backing list has a prompt row at index 0, so a selection at position 0 means
 * "nothing chosen". The prompt text is compared against to turn that row back into an empty value.
 */
public class AddPropertyFormFragment extends Fragment {

    @BindView(R.id.signUp_tV)
    TextView signUp_tV;
    /**
     * Taken from getContext() in onCreateView and used for every dialog, adapter, toast and
     * AppPref lookup, so it is null until the view is created.
     */
    Context context;
    @BindView(R.id.rg_listing_type)
    RadioGroup rg_listing_type;
    @BindView(R.id.sp_property_type)
    AppCompatSpinner sp_property_type;
    @BindView(R.id.sp_no_of_rooms)
    AppCompatSpinner sp_no_of_rooms;
    @BindView(R.id.et_prop_name)
    EditText et_prop_name;
    @BindView(R.id.et_prop_email)
    EditText et_prop_email;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_dicript)
    EditText et_dicript;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_city)
    EditText et_city;
    @BindView(R.id.spinner_state)
    AppCompatSpinner spinner_state;
    @BindView(R.id.et_zipcode)
    EditText et_zipcode;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.et_sp_note)
    EditText et_sp_note;

    /**
     * Holds "Buy", "Rent" or "" until a radio button is checked. It decides which category list
     * the spinner uses and which listing type the Other request sends.
     */
    String listingType = "";
    /**
     * Text of the selected property-type row. The submit check rejects it while it is empty or
     * still the prompt text.
     */
    String propType = "";

    /**
     * Typename text of the selected room row, or "" when the prompt row is selected.
     */
    String stringNoOfRooms = "";

    @BindView(R.id.ll_noofrooms_view)
    LinearLayout ll_noofrooms_view;
    @BindView(R.id.ll_prprty_type_view)
    LinearLayout ll_prprty_type_view;

    String name = "";
    String email = "";
    String mobile = "";
    String description = "";
    String address = "";
    String city = "";
    String zipcode = "";
    String note = "";
    String price = "";
    String stringFeaturelist = "";

    /**
     * Prompt and trailer labels that are added to the spinner lists. Selection handlers compare
     * against them to tell these rows apart from real server values.
     */
    final String visiblePropType = "---- Property Type ----";
    final String visibleOtherType = "Other";
    final String visibleNoOFRooms = "---- No Of Rooms ----";
    final String visibleState = "---- Select State ----";


    ArrayAdapter<Typename> noOfRoomAdapter;
    ArrayAdapter<HomeItemModel> propertyAdapter;

    /**
     * Category id of the selected property type, taken from the matching HomeItemModel. It stays
     * "" for the prompt and Other rows, and saveDataForNextFrag stores it as the property type.
     */
    private String cat_id = "";

    @BindView(R.id.et_prop_title)
    EditText et_prop_title;
    @BindView(R.id.et_prop_price)
    EditText et_prop_price;
    @BindView(R.id.et_features)
    EditText et_features;
    private String stringEditfeatureList = "";

    /**
     * Non-null only when the fragment was opened with a "propid" argument. It switches on the
     * detail fetch in onViewCreated and the restore in onStart.
     */
    private String propId = null;
    /**
     * Shared by the currency, features and Other dialogs. Each submit or clear button dismisses
     * whatever dialog was created last, which is the one on screen while these dialogs are shown
     * one at a time.
     */
    private Dialog dialog;
    /**
     * Holds either a full label such as "INR (₹)", a bare symbol after a pick in the currency
     * dialog, or the server's value in edit mode. showCurrencyDialog finds its row with contains,
     * which works for both the label and the symbol forms.
     */
    private String currency;
    /**
     * Filled from CommonUtils.getFormData and written by saveDataForNextFrag, setCommonUserData
     * and the edit fetch. It is the only state that carries entries across steps.
     */
    private ListYourPropertyFormData plotFormData;

    /**
     * Both lists are laid out as the prompt row, then the server categories, then Other. The
     * layout is rebuilt after each category fetch.
     */
    LinkedList<HomeItemModel> propertyTypeListRent = new LinkedList<>();
    LinkedList<HomeItemModel> propertyTypeListBuy = new LinkedList<>();
    /**
     * Five currency rows in a fixed order. The edit fetch picks labels out of this list by index.
     */
    LinkedList<CheckBoxItem> curencyList = new LinkedList<>();
    LinkedList<State> stateList = new LinkedList<>();
    /**
     * Prompt row plus the room types from the server. It is empty until getRoomTypeList succeeds,
     * so a rooms spinner built earlier has no rows.
     */
    LinkedList<Typename> noOfRoomsTypeList = new LinkedList<>();
    /**
     * Feature items with their checked flags. The features dialog resets and re-checks these flags
     * from the text field each time it opens.
     */
    LinkedList<CheckBoxItem> featureListForAdapter = new LinkedList<>();
    LinkedList<String> featurestListUserINput = new LinkedList<>();
    /**
     * Text of the selected state row, or the state from the server in edit mode. It is null until
     * either one sets it, and the submit check rejects null, empty or the prompt text.
     */
    String stateString;
    @BindView(R.id.rl_currency_change)
    RelativeLayout rl_currency_change;
    @BindView(R.id.tv_currency_type)
    TextView tv_currency_type;

    /**
     * Currency symbols used both to build the dialog labels and to map a label or server value
     * back to one symbol through contains.
     */
    private final String inr = "\u20b9";
    private final String dollar = "$";
    private final String euro = "\u20AC";
    private final String yen = "\u00A5";
    private final String pound = "\u00A3";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be bound before any field below is touched, because each @BindView field
        // is null until ButterKnife.bind runs.
        View view = inflater.inflate(R.layout.fragment_add_property_form, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        plotFormData = CommonUtils.getFormData();
        // Both spinner sections stay hidden until a listing type is picked and its categories
        // load. setListAdapterForPropType and setListAdapterForRooms make them visible again.
        ll_prprty_type_view.setVisibility(View.GONE);
        ll_noofrooms_view.setVisibility(View.GONE);
        // Starts the request chain: rooms, then features on success, then states on success. A
        // failure at any step toasts and stops the later steps.
        getRoomTypeList();
        if (getArguments() != null) {
            propId = getArguments().getString("propid");
        } else {
            propId = null;
        }

        // The labels embed the symbols so that later contains checks can map either way. For
        // example, "$" is found in "Dollar ($)" and in no other label.
        curencyList.add(new CheckBoxItem("INR (" + inr + ")", false));
        curencyList.add(new CheckBoxItem("Dollar ($)", false));
        curencyList.add(new CheckBoxItem("Euro (" + euro + ")", false));
        curencyList.add(new CheckBoxItem("Yen (" + yen + ")", false));
        curencyList.add(new CheckBoxItem("Pound (" + pound + ")", false));
        // The default is the first label, "INR (₹)", not the bare symbol. It is stored in that
        // form until the user picks a currency in the dialog.
        currency = curencyList.get(0).getName();
        tv_currency_type.setText(currency);


        rl_currency_change.setOnClickListener(v -> showCurrencyDialog());
        // The cached static category lists from Constents fill the spinner lists at once.
        // getPrpopertyList later replaces both with fresh server data. addAll(1, ...) inserts
        // after the prompt, so Other ends up last.
        propertyTypeListRent.add(new HomeItemModel(visiblePropType, "-jjjjjjjj"));
        propertyTypeListRent.addAll(1, Constents.rentaPropertyType);
        propertyTypeListRent.add(new HomeItemModel(visibleOtherType, "-jjjjjjjj"));

        propertyTypeListBuy.clear();
        propertyTypeListBuy.add(new HomeItemModel(visiblePropType, "-jjjjjjjj"));
        propertyTypeListBuy.addAll(1, Constents.buyerPropertyType);

        propertyTypeListBuy.add(new HomeItemModel(visibleOtherType, "-jjjjjjjj"));

        // The et_features text is the source of truth for the selection. The dialog parses it on
        // open and rewrites it on submit.
        et_features.setOnClickListener(v -> showFeaturesSelctionDialog(et_features, null, featureListForAdapter));

        // Fields are checked in a fixed order and only the first failure is shown. For example, an
        // empty title with a 5-digit mobile reports only "Title is required". TextUtils.isEmpty
        // passes text that is only spaces.
        signUp_tV.setOnClickListener(v -> {
            String name = et_prop_name.getText().toString();
            String city = et_city.getText().toString();
            String address = et_address.getText().toString();
            String zipcode = et_zipcode.getText().toString();
            String mobile = et_mobile.getText().toString();
            String emailid = et_prop_email.getText().toString();
            String title = et_prop_title.getText().toString();

            if (TextUtils.isEmpty(listingType)) {
                rg_listing_type.requestFocus();
                Toast.makeText(getContext(), "Select Listing Type", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(propType) || propType.equals(visiblePropType)) {
                sp_property_type.requestFocus();
                Toast.makeText(getContext(), "Select Property Type", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), "Name is required", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(title)) {
                Toast.makeText(getContext(), "Title is required", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(emailid)) {
                Toast.makeText(getContext(), "Email is required", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(getContext(), "Mobile is required", Toast.LENGTH_SHORT).show();
            } else if (mobile.length() < 10) {
                Toast.makeText(getContext(), "Enter correct mobile number", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(address)) {
                Toast.makeText(getContext(), "Address is required", Toast.LENGTH_SHORT).show();
            } else if (stateString == null || TextUtils.isEmpty(stateString) || stateString.equals(visibleState)) {
                Toast.makeText(getContext(), "State is required", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(city)) {
                Toast.makeText(getContext(), "City is required", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(zipcode)) {
                Toast.makeText(getContext(), "Zip code is required", Toast.LENGTH_SHORT).show();
            } else {
                // Setting this flag before moving on makes onViewCreated skip the server reload
                // and take the form data when the user comes back. The activity cast assumes the
                // host is a SellMyPropertyActivity, and index 1 is its next step.
                Constents.repetedBefore = true;
                saveDataForNextFrag();
                ((SellMyPropertyActivity) getActivity()).setCurrentFragment(1);
            }
        });


        rg_listing_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change refetches all categories and then rebuilds the spinner for the
                // chosen type: 1 for Buy, 0 for Rent. Checking a button from code, as setPrevData
                // does, runs this handler as well.
                if (checkedId == R.id.rb_buy) {
                    listingType = "Buy";
                    getPrpopertyList(1);
                } else if (checkedId == R.id.rb_rent) {
                    listingType = "Rent";
                    getPrpopertyList(0);
                }
            }
        });


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The details are fetched only in edit mode and only until the user first passes
        // validation. The submit handler sets Constents.repetedBefore, so coming back to this step
        // keeps the user's edits instead of reloading the server copy.
        if (propId != null && !Constents.repetedBefore) {
            getPrpopertyDetailToEdit();
        } else {
            setCommonUserData();
        }
    }

    /**
     * Opens a single-choice dialog over the currency rows. The selection is applied by the adapter
     * callback, not by the buttons.
     */
    private void showCurrencyDialog() {
        // The copy holds the same CheckBoxItem objects as curencyList, so the flags set below also
        // change curencyList.
        List<CheckBoxItem> tempList = new LinkedList<>();
        for (CheckBoxItem s : curencyList) {
            tempList.add(s);
        }
        int position = -1;
        // Marks the row whose label contains the current value, and no other. For example,
        // currency "€" checks "Euro (€)" at index 2. If nothing matches, position stays -1 and the
        // adapter gets no preset position.
        for (CheckBoxItem s : tempList) {
            if (s.getName().contains(currency)) {
                position = tempList.indexOf(s);
                tempList.get(position).setChecked(true);
            } else {
                tempList.get(tempList.indexOf(s)).setChecked(false);
            }
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reuses the features dialog layout, with its title set to "Select Currency".
        View dialogView = inflater.inflate(R.layout.features_select_layout, null);
        RecyclerView rv_ammenities = dialogView.findViewById(R.id.rv_list_facilityes);
        TextView tv_submit = dialogView.findViewById(R.id.tv_submit);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_clear = dialogView.findViewById(R.id.tv_clear);
        rv_ammenities.setLayoutManager(new LinearLayoutManager(context));
        tv_title.setText("Select Currency");

        TimeSlotAdapter currencyAdapter = new TimeSlotAdapter(context, new TimeSlotAdapter.SmallItemClickListener() {
            @Override
            public void onItemClick(CheckBoxItem item, int code, String value) {
                // Only SLOT_SELECTED changes the currency; other codes are ignored. The choice takes
                // effect on click, so submit and clear only dismiss the dialog.
                if (code == TimeSlotAdapter.SLOT_SELECTED) {
                    currency = item.getName();
                    if (item.getName().contains(inr)) {
                        currency = inr;
                    } else if (item.getName().contains(dollar)) {
                        currency = dollar;
                    } else if (item.getName().contains(yen)) {
                        currency = yen;
                    } else if (item.getName().contains(euro)) {
                        currency = euro;
                    } else if (item.getName().contains(pound)) {
                        currency = pound;
                    }
                    tv_currency_type.setText(item.getName());

                }
            }
        });
        currencyAdapter.setItems(tempList);
        rv_ammenities.setAdapter(currencyAdapter);
        if (position != -1) {
            currencyAdapter.setPosition(position);
        }
        dialogBuilder.setView(dialogView);
        // Both buttons only dismiss, because the pick was already stored in currency and
        // tv_currency_type when the row was clicked.
        tv_submit.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_clear.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialogBuilder.setView(dialogView);
        // dialog is assigned before any button can be tapped, so the button lambdas dismiss this
        // instance.
        dialog = dialogBuilder.create();
        dialog.show();

    }

    /**
     * Shows the property-type section and binds the spinner to the live list for the argument, 0
     * for rent and anything else for buy. It then preselects the saved category and sets up the
     * rooms spinner.
     */
    private void setListAdapterForPropType(int zeroForRentAnd1forBuy) {
        ll_prprty_type_view.setVisibility(View.VISIBLE);
        LinkedList<HomeItemModel> temp = new LinkedList<>();
        if (zeroForRentAnd1forBuy == 0) {
            temp = propertyTypeListRent;
        } else {
            temp = propertyTypeListBuy;
        }

        // The adapter wraps the list itself. Later clear and addAll calls in getPrpopertyList
        // change its contents, and this method runs again afterwards to rebind.
        ArrayAdapter<HomeItemModel> adapter = new ArrayAdapter<HomeItemModel>(context,
                R.layout.spinner_items, temp);
        sp_property_type.setAdapter(adapter);
        sp_property_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The row text is compared with the prompt and Other labels and with each row's
                // category name, so two categories with the same name resolve to the first one in
                // the list.
                propType = sp_property_type.getSelectedItem().toString();
                // The prompt and Other rows both leave cat_id empty. Other also opens the request
                // dialog, whose dismissal resets the spinner to the prompt.
                if (propType.equals(visiblePropType) || propType.equals(visibleOtherType)) {
                    if (propType.equals(visibleOtherType)) {
                        showOtherFieldAddedDialog();
                        sp_property_type.setSelected(true);
                    }
                    cat_id = "";
                } else {
                    // The loop stops at the first match. If the text matches no category name,
                    // cat_id keeps its previous value.
                    if (zeroForRentAnd1forBuy == 0) {
                        for (HomeItemModel m : propertyTypeListRent) {
                            if (propType.equals(m.getCategoryname())) {
                                cat_id = m.getCatid();
                                return;
                            }
                        }
                    } else {
                        for (HomeItemModel m : propertyTypeListBuy) {
                            if (propType.equals(m.getCategoryname())) {
                                cat_id = m.getCatid();
                                return;
                            }
                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The form data stores a category id, so rows are matched on getCatid. Calling
        // setSelection lets the item listener set propType and cat_id again.
        if (zeroForRentAnd1forBuy == 0) {
            if (plotFormData != null && plotFormData.getPropertyType() != null) {
                for (HomeItemModel model : propertyTypeListRent) {
                    if (model.getCatid().equals(plotFormData.getPropertyType())) {
                        int s = propertyTypeListRent.indexOf(model);
                        sp_property_type.setSelection(s);
                        break;
                    }
                }
            }
        } else {
            if (plotFormData != null && plotFormData.getPropertyType() != null) {
                for (HomeItemModel model : temp) {
                    if (model.getCatid().equals(plotFormData.getPropertyType())) {
                        int s = temp.indexOf(model);
                        sp_property_type.setSelection(s);
                        break;
                    }
                }
            }
        }

        // The rooms spinner is set up only here, so it appears only after a category fetch has
        // bound the property-type spinner.
        setListAdapterForRooms();
    }

    /**
     * Opens a multi-select dialog over features_list and keeps the result as comma-joined names in
     * et_features.
     */
    private void showFeaturesSelctionDialog(TextView textView, String features, LinkedList<CheckBoxItem> features_list) {
        LinkedList<String> selectedFeatures = new LinkedList<>();
        selectedFeatures.clear();

        // All flags are cleared first, so the dialog reflects only the names now in the text field
        // and not checks left over from an earlier open.
        for (CheckBoxItem s : features_list) {
            features_list.get(features_list.indexOf(s)).setChecked(false);
        }
        // Splitting on a bare comma keeps any spaces, so "Parking, Lift" yields " Lift", which
        // matches no item name exactly.
        String values[] = et_features.getText().toString().split(",");
        int valuesLength = values.length;
        if (values.length != 0) {
            for (int i = 0; i < valuesLength; i++) {
                String feature = values[i];
                for (CheckBoxItem str : features_list) {
                    // Matching is exact and case-sensitive. Each matched name is added to
                    // selectedFeatures so that a submit without changes writes the same text back.
                    if (str.getName().equals(feature)) {
                        features_list.get(features_list.indexOf(str)).setChecked(true);
                        selectedFeatures.add(feature);
                    }
                }
            }
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.features_select_layout, null);
        RecyclerView rv_ammenities = dialogView.findViewById(R.id.rv_list_facilityes);
        TextView tv_submit = dialogView.findViewById(R.id.tv_submit);
        TextView tv_clear = dialogView.findViewById(R.id.tv_clear);


        rv_ammenities.setLayoutManager(new LinearLayoutManager(context));

        // Check and uncheck events edit selectedFeatures in click order. remove drops the first
        // equal name.
        NameSelectionAdapter featureAdapter = new NameSelectionAdapter(context, new NameSelectionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CheckBoxItem item, int code) {
                if (code == NameSelectionAdapter.ITEM_CHECKED) {
                    selectedFeatures.add(item.getName());
                    Toast.makeText(context, item.getName() + " added", Toast.LENGTH_SHORT).show();
                } else if (code == NameSelectionAdapter.ITEM_UNCHECKED) {
                    selectedFeatures.remove(item.getName());
                    Toast.makeText(context, item.getName() + " removed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rv_ammenities.setAdapter(featureAdapter);


        dialogBuilder.setView(dialogView);
        featureAdapter.setData(features_list);
        // Joins the names with commas and no spaces, in selection order. For example, picking Lift
        // then Parking gives "Lift,Parking". With nothing selected the field becomes "".
        tv_submit.setOnClickListener(v -> {
            String s = "";
            for (String str : selectedFeatures) {
                if (s.isEmpty()) {
                    s = str;
                } else {
                    s = s + "," + str;
                }
            }
            et_features.setText(s);
            dialog.dismiss();
        });
        // This clears featureListForAdapter, the list passed in from the et_features click handler,
        // along with the text field.
        tv_clear.setOnClickListener(v -> {
            for (CheckBoxItem s : featureListForAdapter) {
                int position = featureListForAdapter.indexOf(s);
                featureListForAdapter.get(position).setChecked(false);
            }
            et_features.setText("");
            dialog.dismiss();
            featurestListUserINput.clear();
        });

        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        dialog.show();


    }

    /**
     * Binds the rooms spinner to noOfRoomsTypeList and preselects the saved room type by its
     * typename text.
     */
    private void setListAdapterForRooms() {
        ll_noofrooms_view.setVisibility(View.VISIBLE);
        // The adapter is built over the list as it is at this moment. If getRoomTypeList has not
        // yet filled it, the spinner is empty.
        noOfRoomAdapter = new ArrayAdapter<Typename>(context,
                R.layout.spinner_items, noOfRoomsTypeList);
        sp_no_of_rooms.setAdapter(noOfRoomAdapter);
        sp_no_of_rooms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt row maps to "", so saveDataForNextFrag stores an empty room count
                // when none is picked.
                stringNoOfRooms = sp_no_of_rooms.getSelectedItem().toString();
                if (stringNoOfRooms.equals(visibleNoOFRooms)) {
                    stringNoOfRooms = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Saved values are typename text, so matching is on getTypename. The first match is
        // selected.
        if (plotFormData != null && plotFormData.getNoOffRooms() != null) {
            for (Typename model : noOfRoomsTypeList) {
                if (model.getTypename().equals(plotFormData.getNoOffRooms())) {
                    int s = noOfRoomsTypeList.indexOf(model);
                    sp_no_of_rooms.setSelection(s);
                    break;
                }
            }
        }
    }

    /**
     * The name, email and mobile fields are prefilled from AppPref, and the current currency is
     * stored. Coming back to this step, they and the currency are taken from the form data
     * instead, so the user's entries stay.
     */
    private void setCommonUserData() {
        plotFormData = CommonUtils.getFormData();
        if (!Constents.repetedBefore) {
            plotFormData.setPropertyName(AppPref.instance(context).getUserName());
            plotFormData.setEmail(AppPref.instance(context).getEmail());
            plotFormData.setMobile(AppPref.instance(context).getMobile());
        } else {
            currency = plotFormData.getCurrency();
            tv_currency_type.setText(currency);
        }
        et_mobile.setText(plotFormData.getMobile());
        et_prop_email.setText(plotFormData.getEmail());
        et_prop_name.setText(plotFormData.getPropertyName());
        // On a first visit this stores the default label, such as "INR (₹)", unless the dialog has
        // already changed it to a symbol.
        plotFormData.setCurrency(currency);
    }

    /**
     * Copies every input into the form data for the next step. It runs only after the submit
     * checks pass.
     */
    private void saveDataForNextFrag() {
        String city = et_city.getText().toString();
        String address = et_address.getText().toString();
        String zipcode = et_zipcode.getText().toString();
        String note = et_sp_note.getText().toString();
        String name = et_prop_name.getText().toString();
        String mobile = et_mobile.getText().toString();
        String email = et_prop_email.getText().toString();
        String description = et_dicript.getText().toString();
        String title = et_prop_title.getText().toString();
        String price = et_prop_price.getText().toString();
        String features = et_features.getText().toString();

        plotFormData.setAddress(address);
        plotFormData.setCity(city);
        // State is stored as the selected row text, and the property type as the category id in
        // cat_id rather than its name.
        plotFormData.setState(stateString);
        plotFormData.setZipCode(zipcode);
        // stringNoOfRooms is already "" when the prompt row is selected, so no check is needed
        // here.
        plotFormData.setNoOffRooms(stringNoOfRooms);
        plotFormData.setListingType(listingType);
        plotFormData.setPropertyType(cat_id);
        plotFormData.setNote(note);
        plotFormData.setPropertyName(name);
        plotFormData.setMobile(mobile);
        plotFormData.setEmail(email);
        plotFormData.setDescription(description);
        plotFormData.setTitle(title);
        plotFormData.setPrice(price);
        plotFormData.setFeatures(features);

        // Stores whatever form currency holds: a label, a bare symbol or the server's value in
        // edit mode.
        plotFormData.setCurrency(currency);
    }

    /**
     * Runs on every start in edit mode, including after the server fetch has finished, so the
     * views are refilled from the form data each time the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The restore is limited to edit mode. In new-listing mode, setCommonUserData fills only
        // the contact fields.
        if (plotFormData != null && propId != null) {
            setPrevData();
        }
    }

    /**
     * RadioGroup.check fires the listing-type listener when the checked button changes. That sets
     * listingType and starts a category fetch, so the listingType test below sees the restored
     * value. If the button was already checked, no callback runs and listingType keeps its old
     * value.
     */
    private void setPrevData() {
        if (plotFormData.getListingType() != null) {
            if (plotFormData.getListingType().equals("Rent")) {
                rg_listing_type.check(R.id.rb_rent);
            } else {
                rg_listing_type.check(R.id.rb_buy);
            }
        }
        // Any listing type other than "Rent", including "", takes the buy branch. Both lists are
        // created with the fragment, so the setSelection branches run.
        if (listingType.equals("Rent")) {
            if (propertyTypeListRent != null) {
                setSelection(plotFormData.getPropertyType(), propertyTypeListRent, sp_property_type);
            } else {
                getPrpopertyList(0);
            }
        } else {
            if (propertyTypeListBuy != null) {
                setSelection(plotFormData.getPropertyType(), propertyTypeListBuy, sp_property_type);
            } else {
                getPrpopertyList(1);
            }
        }

        // Room and state restores depend on their lists already being loaded. Until they are,
        // these selections find no rows to match.
        setSelectionForRoomType(plotFormData.getNoOffRooms(), noOfRoomsTypeList, sp_no_of_rooms);
        et_zipcode.setText(plotFormData.getZipCode());
        et_address.setText(plotFormData.getAddress());
        et_city.setText(plotFormData.getCity());
        et_sp_note.setText(plotFormData.getNote());
        et_mobile.setText(plotFormData.getMobile());
        et_prop_email.setText(plotFormData.getEmail());
        et_prop_name.setText(plotFormData.getPropertyName());
        et_dicript.setText(plotFormData.getDescription());
        et_prop_title.setText(plotFormData.getTitle());
        et_prop_price.setText(plotFormData.getPrice());
        et_features.setText(plotFormData.getFeatures());
        tv_currency_type.setText(plotFormData.getCurrency());

    }

    /**
     * Selects the row whose catid equals the stored value. Null or empty selects the prompt row 0,
     * and no match leaves the spinner unchanged. The loop has no break, so the last matching row
     * wins.
     */
    private void setSelection(String propertyType, LinkedList<HomeItemModel> propertyTypeList, AppCompatSpinner sp_property_type) {
        if (propertyType == null || propertyType.isEmpty()) {
            sp_property_type.setSelection(0);
        } else {
            // Example: stored "12", with a row at index 3 whose catid is "12", selects index 3 and
            // fires the item listener.
            for (HomeItemModel model : propertyTypeList) {
                if (propertyType.equals(model.getCatid())) {
                    int s = propertyTypeList.indexOf(model);
                    sp_property_type.setSelection(s);
                }
            }
        }
    }

    /**
     * Same as setSelection but matched on typename text. Null or empty picks the prompt row.
     */
    private void setSelectionForRoomType(String propertyType, LinkedList<Typename> propertyTypeList, AppCompatSpinner sp_property_type) {
        if (propertyType == null || propertyType.isEmpty()) {
            sp_property_type.setSelection(0);
        } else {
            for (Typename model : propertyTypeList) {
                if (propertyType.equals(model.getTypename())) {
                    int s = propertyTypeList.indexOf(model);
                    sp_property_type.setSelection(s);
                }
            }

        }
    }


    /**
     * Fetches all categories, refreshes the static Constents lists and both spinner lists, then
     * rebinds the spinner for the requested type. A status other than "200" or a null body only
     * shows a toast.
     */
    private void getPrpopertyList(int zeroForRentAnd1forBuy) {
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            RestManager.instanceOf().getHomeCatList().enqueue(new Callback<CatListResponse>() {
                @Override
                public void onResponse(Call<CatListResponse> call, Response<CatListResponse> response) {
                    CatListResponse resp = response.body();
                    if (resp != null && resp.getStatus().equals("200")) {
                        // Updating the static lists here means the next onCreateView starts from
                        // this data instead of an older copy.
                        Constents.rentaPropertyType = resp.getRent();
                        Constents.buyerPropertyType = resp.getBuy();
                        // Clearing and refilling in place keeps the same list objects, which the
                        // adapters from earlier bindings also wrap.
                        propertyTypeListRent.clear();
                        propertyTypeListRent.add(new HomeItemModel(visiblePropType, "-jjjjjjjj"));
                        propertyTypeListRent.addAll(1, Constents.rentaPropertyType);
                        propertyTypeListRent.add(new HomeItemModel(visibleOtherType, "-jjjjjjjj"));

                        propertyTypeListBuy.clear();
                        propertyTypeListBuy.add(new HomeItemModel(visiblePropType, "-jjjjjjjj"));
                        propertyTypeListBuy.addAll(1, Constents.buyerPropertyType);
                        propertyTypeListBuy.add(new HomeItemModel(visibleOtherType, "-jjjjjjjj"));
                        // Called only after both lists are rebuilt, so the preselect search sees
                        // the fresh categories.
                        setListAdapterForPropType(zeroForRentAnd1forBuy);
                    } else {
                        Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CatListResponse> call, Throwable t) {
                    Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First link of the start-up chain. The features fetch starts only after the room types have
     * loaded successfully.
     */
    private void getRoomTypeList() {
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            RestManager.instanceOf().getRoomTypeList().enqueue(new Callback<RoomTypeResponse>() {
                @Override
                public void onResponse(Call<RoomTypeResponse> call, Response<RoomTypeResponse> response) {
                    RoomTypeResponse resp = response.body();
                    // The prompt row goes in first, and addAll(1, ...) puts the server rows after
                    // it, so index 0 is always the prompt in a filled list.
                    if (resp != null && resp.getStatus().equals("200")) {
                        noOfRoomsTypeList.clear();
                        noOfRoomsTypeList.add(new Typename(visibleNoOFRooms));
                        noOfRoomsTypeList.addAll(1, resp.getTypename());
                        getFeaturesList();
                    } else {
                        Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<RoomTypeResponse> call, Throwable t) {
                    Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the states into stateList and binds the state spinner. It runs from the start-up chain
     * and again after an edit fetch, so the state can be reselected once stateString is known.
     */
    private void getStateList() {
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            RestManager.instanceOf().getStateList().enqueue(new Callback<StateListResponse>() {
                @Override
                public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
                    StateListResponse resp = response.body();
                    if (resp != null && resp.getStatus().equals("200")) {
                        // The prompt row is kept at index 0 so that the submit check can reject it
                        // by its text.
                        stateList.clear();
                        stateList.add(new State(visibleState));
                        stateList.addAll(1, resp.getStatename());
                        setStateSpinnnerAdapter(stateList);
                    } else {
                        Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<StateListResponse> call, Throwable t) {
                    Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Binds the state spinner and reselects stateString when it is set. This is how the saved or
     * server state reappears once the list has loaded.
     */
    private void setStateSpinnnerAdapter(List<State> stateList) {
        ArrayAdapter<State> adapter = new ArrayAdapter<>(context, R.layout.support_simple_spinner_dropdown_item, stateList);
        spinner_state.setAdapter(adapter);
        // The offset is in pixels, so the dropdown shifts by a different visible amount on screens
        // of different density.
        spinner_state.setDropDownHorizontalOffset(72);
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the prompt row stores its text. The submit handler's state check rejects
                // that text.
                stateString = spinner_state.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Compares each row's getState with the stored text. There is no break, so the last equal
        // row is selected.
        if (stateString!=null) {
            for (State s : stateList) {
                if (s.getState().equals(stateString)) {
                    int position=stateList.indexOf(s);
                    spinner_state.setSelection(position);
                }
            }
        }
    }

    /**
     * Second link of the chain. It rebuilds the feature items, all unchecked, and then starts the
     * state fetch.
     */
    private void getFeaturesList() {
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            RestManager.instanceOf().getFeaturesList().enqueue(new Callback<FeatureResponse>() {
                @Override
                public void onResponse(Call<FeatureResponse> call, Response<FeatureResponse> response) {
                    FeatureResponse resp = response.body();
                    if (resp != null && resp.getStatus().equals("200")) {
                        // The list is cleared before it is refilled, so a repeated fetch does not
                        // duplicate features. Any checks made earlier are lost.
                        featureListForAdapter.clear();
                        for (Featurename f : resp.getFeaturename()) {
                            featureListForAdapter.add(new CheckBoxItem(f.getFeaturename(), false));
                        }
                        getStateList();
                    } else {
                        Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FeatureResponse> call, Throwable t) {
                    Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Loads the property's details and writes them into the form data, then restores the views
     * through getStateList and setPrevData. The progress bar covers the request and is hidden on
     * every outcome.
     */
    private void getPrpopertyDetailToEdit() {
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            progress_bar.setVisibility(View.VISIBLE);
            // The request is keyed by the logged-in user's uid from AppPref and the propid
            // argument.
            RestManager.instanceOf().getPropertyDetails(AppPref.instance(context).getUid(), propId).enqueue(new Callback<PropDetailResponse>() {
                @Override
                public void onResponse(Call<PropDetailResponse> call, Response<PropDetailResponse> response) {
                    progress_bar.setVisibility(View.GONE);
                    PropDetailResponse resp = response.body();
                    if (resp != null && resp.getStatus().equals("200")) {
                        // Only the first detail entry is used. A "200" response must carry at
                        // least one, or get(0) throws.
                        Propertydetail p = resp.getPropertydetails().get(0);
                        plotFormData = CommonUtils.getFormData();
                        propType = p.getCatId();
                        // Checking the radio button runs the listing-type handler, which sets
                        // listingType and starts a category fetch. Matching here scans the lists
                        // as they are before that fetch returns, comparing category names with the
                        // detail's getCatId value.
                        if (p.getCattype().equals("Rent")) {
                            rg_listing_type.check(R.id.rb_rent);
                            for (HomeItemModel m : propertyTypeListRent) {
                                if (m.getCategoryname().equals(p.getCatId())) {
                                    cat_id = m.getCatid();
                                    plotFormData.setPropertyType(cat_id);
                                }
                            }

                        } else if (p.getCattype().equals("Buy")) {
                            rg_listing_type.check(R.id.rb_buy);
                            for (HomeItemModel m : propertyTypeListBuy) {
                                if (m.getCategoryname().equals(p.getCatId())) {
                                    cat_id = m.getCatid();
                                    plotFormData.setPropertyType(cat_id);
                                }
                            }
                        }
                        // The symbol is mapped to a label by its index in curencyList: 0 INR, 1
                        // Dollar, 2 Euro, 3 Yen, 4 Pound, the order onCreateView adds them in. If no
                        // symbol matches, the form data keeps its earlier currency.
                        currency = p.getCurrency();
                        if(currency.contains(inr)){
                            plotFormData.setCurrency(curencyList.get(0).getName());
                        }
                        else if(currency.contains(dollar)){
                            plotFormData.setCurrency(curencyList.get(1).getName());
                        }
                        else if(currency.contains(yen)){
                            plotFormData.setCurrency(curencyList.get(3).getName());
                        }
                        else if(currency.contains(euro)){
                            plotFormData.setCurrency(curencyList.get(2).getName());
                        }
                        else if(currency.contains(pound)){
                            plotFormData.setCurrency(curencyList.get(4).getName());
                        }
                        // Room type and listing type go into both the fields and the form data, so
                        // later saves and restores use the server values.
                        stringNoOfRooms = p.getType();
                        listingType = p.getCattype();
                        plotFormData.setImagelsitFromServer(resp.getPropertyimage());
                        plotFormData.setProductId(p.getPropertyId());
                        plotFormData.setAddress(p.getAddress());
                        plotFormData.setCity(p.getCity());

                        plotFormData.setState(p.getState());
                        // stateString is set before getStateList so that setStateSpinnnerAdapter
                        // can select this state once the list arrives.
                        stateString=p.getState();

                        plotFormData.setZipCode(p.getZipcode());
                        plotFormData.setPrice(p.getPrice());
                        plotFormData.setFeatures(p.getFeature());
                        plotFormData.setListingType(listingType);
                        plotFormData.setNoOffRooms(stringNoOfRooms);
                        plotFormData.setNote(p.getComment());
                        plotFormData.setPropertyName(p.getName());
                        plotFormData.setMobile(p.getMobile());
                        plotFormData.setEmail(p.getEmailid());
                        plotFormData.setDescription(p.getDiscription());
                        plotFormData.setTitle(p.getTitle());
                        getStateList();
                        // setPrevData reads plotFormData, which was filled just above, so every
                        // view shows the server copy. The property type and room restores depend
                        // on their lists being ready.
                        setPrevData();
                    } else {
                        Toast.makeText(context, "Try Again !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<PropDetailResponse> call, Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(context, "Unable to reach servers. Try Again !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for a new category name for the chosen listing type. Any dismissal, by submit or by
     * cancel, resets the property-type spinner to its prompt row.
     */
    private void showOtherFieldAddedDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.add_new_feild_layout, null);
        EditText et_feild = dialogView.findViewById(R.id.et_feild);
        TextView tv_btn_submit = dialogView.findViewById(R.id.tv_btn_submit);

        // The checks run in order: login uid, then field name, then listing type. Only when all
        // three pass is the dialog dismissed and the request sent.
        tv_btn_submit.setOnClickListener(view -> {
            String uid = AppPref.instance(context).getUid();
            String feild = et_feild.getText().toString();
            if (TextUtils.isEmpty(uid)) {
                Toast.makeText(context, "Your are not Logged in", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(feild)) {
                Toast.makeText(context, "Field Name is required", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(listingType)) {
                Toast.makeText(context, "Select Listing type (Buy or Rent)", Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                requestTheNewField(uid, feild, listingType);
            }
        });

        // Resetting to 0 avoids leaving Other selected, which would otherwise keep cat_id empty
        // and fail the submit check.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                sp_property_type.setSelection(0);
            }
        });

        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Sends the new category request and finishes the host activity when the server answers "200".
     * Any other status shows the server message, and a null body only hides the progress bar.
     */
    void requestTheNewField(String uuid, String category, String listingType) {
        // The bar is shown before the network check, so the no-network branch has to hide it
        // again.
        progress_bar.setVisibility(View.VISIBLE);
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            RestManager.instanceOf().requestForOtherFeature(uuid, listingType, category).enqueue(new Callback<AddNewFieldRequestResponse>() {
                @Override
                public void onResponse(Call<AddNewFieldRequestResponse> call, Response<AddNewFieldRequestResponse> response) {
                    progress_bar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.body().getStatus().equals("200")) {
                            // finish ends the whole listing flow, not just this step. The toast
                            // still appears because it uses the context saved earlier.
                            getActivity().finish();
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddNewFieldRequestResponse> call, Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(context, "Try agin", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(context, "Network not available", Toast.LENGTH_SHORT).show();
        }
    }
}
