package com.brivevio.harpal.model.checkboxheleprs;

/**
 * A named row that can be ticked, for the currency and features dialogs.
 */
public class CheckBoxItem {
    private String name;
    private boolean checked;

    public CheckBoxItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
