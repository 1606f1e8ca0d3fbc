/*
 * Two-column loan-ability questionnaire. onCreate wires the views and sends a request whose
 * response goes to LoanAbilityDataCallback. addAbilityItems builds one left title and one right
 * option column per assessment group, then appends a monthly-salary row. selectLeftItem shows only
 * the tapped title's column. updateScoreForOption turns a tapped option's value into a weighted
 * score, and scrollToNextGroup queues a delayed move to the next title. The six score strings are
 * shared state: updateCalculateButton and startCalculate both read them, and startCalculate passes
 * them to LoanAbilityTestResultActivity.
 */
package com.pellelin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.AbilityOption;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 现在个人贷款能力评估表
 */
public class TestLoanAbilityActivity extends AppActivity {
    /** 月薪输入框 */
    EditText salaryInput;
    /**
     * Weighted group scores as two-decimal strings, set by updateScoreForOption. An empty string
     * means no answer yet, which startCalculate and updateCalculateButton treat as missing;
     * incomeScore instead holds the raw salary text.
     */
    String ageScore = "";
    String educationScore = "";
    String marriageScore = "";
    String housingScore = "";
    String careerScore = "";
    String incomeScore = "";
    List<AbilityOption> items = new ArrayList<AbilityOption>();
    /**
     * Maps each left title TextView to the right-hand view it reveals. Only groups with a children
     * list, plus the salary title, are entered, so selectLeftItem never toggles a title that has
     * no children.
     */
    Map<View, View> leftToRightViews = new HashMap<View, View>();
    /** 左右两侧各个标题所对应的选项的视图列表 */
    Map<List<TextView>, Integer> groupIndexMap = new HashMap<List<TextView>, Integer>();
    /** 左侧标题条目的视图列表 */
    List<View> leftItemViews = new ArrayList<View>();
    /**
     * Maps each option TextView to a one-entry map from the child's parent id to its raw value.
     * updateScoreForOption matches that key against group codes, so parent ids must equal codes
     * such as "age".
     */
    Map<TextView, Map<String, String>> optionValueMap = new HashMap<TextView, Map<String, String>>();
    /**
     * Group weights parsed from the top-level option values in addAbilityItems. A weight stays 0.0
     * if no group with that code arrives, and its score then formats as "0.00".
     */
    double ageWeight;
    double educationWeight;
    double marriageWeight;
    double housingWeight;
    double careerWeight;
    /** 左侧容器 */
    LinearLayout leftContainer;
    /** 右侧容器 */
    RelativeLayout rightContainer;
    private HttpClient requester;
    private final int defaultIndex = 0;
    /**
     * Receives the response to the request sent in onCreate with request code 0.
     */
    private ResultCallback responseCallback = new LoanAbilityDataCallback(this);
    View nextItemView;
    LayoutInflater inflater;
    View.OnClickListener calculateClickListener = new LoanAbilityClickListener(this);
    Button startButton;
    /**
     * Target of the delayed message 0 posted by scrollToNextGroup, which first stores the next
     * title in nextItemView.
     */
    private Handler scrollHandler = new ScrollHandler(this);

    /**
     * 选中左侧标题项并显示其对应的右侧选项,其余标题项恢复默认颜色并隐藏其选项
     */
    static void selectLeftItem(TestLoanAbilityActivity activity, View view) {
        // Highlights and shows the pair whose title equals the tapped view and greys and hides
        // every other pair, so after a tap on a registered title exactly one column is visible.
        for (Map.Entry<View, View> entry : activity.leftToRightViews.entrySet()) {
            TextView titleView = (TextView) entry.getKey();
            View contentView = entry.getValue();
            if (view.equals(titleView)) {
                titleView.setTextColor(activity.getResources().getColor(R.color.logout_color));
                contentView.setVisibility(View.VISIBLE);
                continue;
            }
            titleView.setTextColor(activity.getResources().getColor(R.color.text_color_3));
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据评估项生成左侧标题和右侧选项,并在最后一项之后追加月薪输入项
     */
    static void addAbilityItems(TestLoanAbilityActivity activity, List<AbilityOption> list) {
        // A null or empty list builds nothing, which leaves salaryInput null so startCalculate
        // returns without effect.
        if (list != null && list.size() != 0) {
            for (int index = 0; index < list.size(); index++) {
                AbilityOption option = list.get(index);
                if (option != null) {
                    String title = option.getName();
                    String code = option.getKey();
                    // The group code decides which weight this value sets. Double.valueOf throws
                    // on a non-numeric value and stops the build midway. Unknown codes set no
                    // weight but still get a title row.
                    if ("age".equals(code)) {
                        activity.ageWeight = Double.valueOf(option.getValue());
                    } else if ("education".equals(code)) {
                        activity.educationWeight = Double.valueOf(option.getValue());
                    } else if ("marriage".equals(code)) {
                        activity.marriageWeight = Double.valueOf(option.getValue());
                    } else if ("career".equals(code)) {
                        activity.careerWeight = Double.valueOf(option.getValue());
                    } else if ("housing".equals(code)) {
                        activity.housingWeight = Double.valueOf(option.getValue());
                    }
                    View leftItem = activity.inflater.inflate(R.layout.view_activity_loan_ability_test_left_item, null);
                    // One full-width LayoutParams of dp60 height is reused for every left title
                    // and every right option row.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            activity.getResources().getDimensionPixelSize(R.dimen.dp60));
                    TextView titleView = (TextView) leftItem.findViewById(R.id.tv_loan_ability_test_left);
                    titleView.setText(title);
                    // scrollToNextGroup reads this list at a group's list index plus one, which
                    // relies on list positions matching group indexes.
                    activity.leftItemViews.add(titleView);
                    titleView.setOnClickListener(new LoanAbilityActionListener(activity));
                    activity.leftContainer.addView(leftItem, params);
                    LinearLayout optionContainer = (LinearLayout) activity.inflater.inflate(
                            R.layout.view_activity_loan_ability_test_right_inner_container, null);
                    List<AbilityOption> children = option.getChildren();
                    // A group without children still gets a title, but its inflated column is
                    // never added or registered, so selectLeftItem has no column to show for it.
                    if (children != null) {
                        activity.rightContainer.addView(optionContainer);
                        activity.leftToRightViews.put(titleView, optionContainer);
                        List<TextView> optionViews = new ArrayList<TextView>();
                        for (int childIndex = 0; childIndex < children.size(); childIndex++) {
                            AbilityOption child = children.get(childIndex);
                            if (child != null) {
                                String childName = child.getName();
                                View rightItem = activity.inflater.inflate(
                                        R.layout.view_activity_loan_ability_test_right_item, null);
                                TextView optionView = (TextView) rightItem.findViewById(R.id.tv_loan_ability_test_right);
                                optionViews.add(optionView);
                                Map<String, String> valueMap = new HashMap<String, String>();
                                // The key is the child's parent id rather than its own, which is
                                // how updateScoreForOption tells which group a tapped option
                                // belongs to.
                                valueMap.put(child.getParentId(), child.getValue());
                                activity.optionValueMap.put(optionView, valueMap);
                                optionView.setText(childName);
                                optionView.setOnClickListener(new LoanTabClickListener(activity));
                                optionContainer.addView(rightItem, params);
                            }
                        }
                        // Records the group's list index against its option views so
                        // scrollToNextGroup can find the group of a tapped option.
                        activity.groupIndexMap.put(optionViews, index);
                    }
                    // The first group starts shown and highlighted. The salary row is added only
                    // in the else branch at the last index, so a one-group list never gets a
                    // salary row.
                    if (index == 0) {
                        optionContainer.setVisibility(View.VISIBLE);
                        titleView.setTextColor(activity.getResources().getColor(R.color.logout_color));
                    } else if (index == list.size() - 1) {
                        // After the last group, a salary title and its input column are appended,
                        // which makes the salary title the target scrollToNextGroup picks from the
                        // last group.
                        View salaryItem = activity.inflater.inflate(R.layout.view_activity_loan_ability_test_left_item, null);
                        activity.leftContainer.addView(salaryItem, params);
                        TextView salaryTitle = (TextView) salaryItem.findViewById(R.id.tv_loan_ability_test_left);
                        activity.leftItemViews.add(salaryTitle);
                        salaryTitle.setText(activity.getString(R.string.salary));
                        salaryTitle.setOnClickListener(new LoanAbilityButtonListener(activity));
                        LinearLayout salaryLayout = (LinearLayout) activity.inflater.inflate(
                                R.layout.view_loan_ability_test_salary_item, null);
                        activity.salaryInput = (EditText) salaryLayout.findViewById(R.id.edt_month_salary);
                        // Salary edits go to LoanAbilityTextWatcher, while startCalculate reads
                        // the text back itself at submit time.
                        activity.salaryInput.addTextChangedListener(new LoanAbilityTextWatcher(activity));
                        activity.salaryInput.setOnFocusChangeListener(AppUtil.focusChangeListener);
                        activity.rightContainer.addView(salaryLayout);
                        activity.leftToRightViews.put(salaryTitle, salaryLayout);
                    }
                }
            }
        }
    }

    /**
     * 所有评估项都已填写时跳转至评估结果页,否则提示第一个未填写的项
     */
    static void startCalculate(TestLoanAbilityActivity activity) {
        // Does nothing until the salary row exists. The salary text is copied into incomeScore on
        // every tap, so a cleared field counts as missing.
        if (activity.salaryInput != null) {
            activity.incomeScore = activity.salaryInput.getText().toString();
            // When all six answers are present, they go to LoanAbilityTestResultActivity under the
            // group codes plus "income", and this screen finishes so Back skips it. Otherwise only
            // the first missing answer is toasted, checked in the order age, education, marriage,
            // career, housing, income.
            if (!TextUtils.isEmpty(activity.ageScore) && !TextUtils.isEmpty(activity.educationScore)
                    && !TextUtils.isEmpty(activity.marriageScore) && !TextUtils.isEmpty(activity.careerScore)
                    && !TextUtils.isEmpty(activity.housingScore) && !TextUtils.isEmpty(activity.incomeScore)) {
                Intent intent = new Intent(activity, LoanAbilityTestResultActivity.class);
                intent.putExtra("age", activity.ageScore);
                intent.putExtra("education", activity.educationScore);
                intent.putExtra("marriage", activity.marriageScore);
                intent.putExtra("career", activity.careerScore);
                intent.putExtra("housing", activity.housingScore);
                intent.putExtra("income", activity.incomeScore);
                activity.startActivity(intent);
                activity.finish();
            } else if (TextUtils.isEmpty(activity.ageScore)) {
                AppUtil.showToast((Context) activity, "年龄不能为空");
            } else if (TextUtils.isEmpty(activity.educationScore)) {
                AppUtil.showToast((Context) activity, "学历不能为空");
            } else if (TextUtils.isEmpty(activity.marriageScore)) {
                AppUtil.showToast((Context) activity, "婚姻状况不能为空");
            } else if (TextUtils.isEmpty(activity.careerScore)) {
                AppUtil.showToast((Context) activity, "工作情况不能为空");
            } else if (TextUtils.isEmpty(activity.housingScore)) {
                AppUtil.showToast((Context) activity, "住房情况不能为空");
            } else if (TextUtils.isEmpty(activity.incomeScore)) {
                AppUtil.showToast((Context) activity, "收入不能为空");
            }
        }
    }

    /**
     * 所有评估项都已填写时切换开始计算按钮的背景
     */
    static void updateCalculateButton(TestLoanAbilityActivity activity) {
        // Requires salaryInput to be built already. Switches the button to the active background
        // once all six answers are present; nothing here switches it back if one is cleared later.
        if (!TextUtils.isEmpty(activity.salaryInput.getEditableText().toString())
                && !TextUtils.isEmpty(activity.ageScore) && !TextUtils.isEmpty(activity.educationScore)
                && !TextUtils.isEmpty(activity.marriageScore) && !TextUtils.isEmpty(activity.careerScore)
                && !TextUtils.isEmpty(activity.housingScore)) {
            activity.startButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_loan_now_selector));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_ability_test);
        inflater = LayoutInflater.from(this);
        applyTitleStyle(getString(R.string.loan_ability_test_title), getResources().getColor(R.color.text_color_3), 20, false, "", 0, -1);
        setTitleBackgroundColor(getResources().getColor(R.color.white));
        startButton = (Button) findViewById(R.id.btn_start_calculate);
        startButton.setOnClickListener(calculateClickListener);
        leftContainer = (LinearLayout) findViewById(R.id.ll_loan_ability_test_left_container);
        rightContainer = (RelativeLayout) findViewById(R.id.rl_loan_ability_test_right_outer_container);
        requester = new HttpClient(this);
        // Sends the request with code 0 and both option flags true; the response lands in
        // responseCallback.
        String url = ApiUrls.getCityListUrl();
        requester.sendRequestWithOptions(url, responseCallback, 0, true, true);
    }

    /**
     * 当当前项的单个或多个子选项被选定后,滚动至下一个标题项的第一个子项.
     */
    protected final void scrollToNextGroup(View content) {
        // Finds the group whose option list contains the tapped view. If a title exists at the
        // group's index plus one, it is stored in nextItemView and message 0 is posted 200 ms
        // later. For example, an option in group 0 targets leftItemViews[1], and an option in the
        // last group targets the salary title; a view in no group does nothing.
        for (Map.Entry<List<TextView>, Integer> entry : groupIndexMap.entrySet()) {
            List<TextView> views = entry.getKey();
            int index = entry.getValue();
            if (views != null) {
                for (int vindex = 0; vindex < views.size(); vindex++) {
                    if (content.equals(views.get(vindex))) {
                        if (index + 1 < leftItemViews.size()) {
                            nextItemView = leftItemViews.get(index + 1);
                            scrollHandler.sendEmptyMessageDelayed(0, 200);
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据所点击的子项的值计算其该标题项所属的评分
     * 
     * @param label 所点击的子项
     */
    protected final void updateScoreForOption(View label) {
        // Finds the tapped option's one-entry map and multiplies the matching group weight by its
        // value, formatted to two decimals: weight 0.3 and value "80" give 24.0, stored as
        // "24.00". Codes are checked in the order age, education, career, housing, marriage, and
        // only the first match is used.
        for (Map.Entry<TextView, Map<String, String>> entry : optionValueMap.entrySet()) {
            TextView view = entry.getKey();
            Map<String, String> map = entry.getValue();
            if (label.equals(view)) {
                if (map.containsKey("age")) {
                    ageScore = String.format("%.2f", ageWeight * Double.valueOf(map.get("age")));
                } else if (map.containsKey("education")) {
                    educationScore = String.format("%.2f", educationWeight * Double.valueOf(map.get("education")));
                } else if (map.containsKey("career")) {
                    careerScore = String.format("%.2f", careerWeight * Double.valueOf(map.get("career")));
                } else if (map.containsKey("housing")) {
                    housingScore = String.format("%.2f", housingWeight * Double.valueOf(map.get("housing")));
                } else if (map.containsKey("marriage")) {
                    marriageScore = String.format("%.2f", marriageWeight * Double.valueOf(map.get("marriage")));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the stored next title so the finished screen no longer holds it.
        nextItemView = null;
    }
}
