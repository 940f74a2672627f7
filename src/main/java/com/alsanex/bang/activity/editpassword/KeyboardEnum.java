package com.alsanex.bang.activity.editpassword;

/**
 * The keys of the pay-password keypad: each digit adds its value, del removes the last digit.
 */
public enum KeyboardEnum {
	one(ActionEnum.add, "1"),
	two(ActionEnum.add, "2"),
	three(ActionEnum.add, "3"),
	four(ActionEnum.add, "4"),
	five(ActionEnum.add, "5"),
	sex(ActionEnum.add, "6"),
	seven(ActionEnum.add, "7"),
	eight(ActionEnum.add, "8"),
	nine(ActionEnum.add, "9"),
	zero(ActionEnum.add, "0"),
	del(ActionEnum.delete, "del");

	/** What a key does to the entered digits. */
	public enum ActionEnum {
		add, delete, cancel, longClick
	}

	private final ActionEnum type;
	private final String value;

	KeyboardEnum(ActionEnum type, String value) {
		this.type = type;
		this.value = value;
	}

	public ActionEnum getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
