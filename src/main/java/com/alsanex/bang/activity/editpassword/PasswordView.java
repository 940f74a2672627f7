package com.alsanex.bang.activity.editpassword;

/**
 * Contract for a password entry widget: set or read the text, choose a display mode, show, hide or
 * toggle the text, clear it, read the cursor index and register a change listener.
 */
public abstract interface PasswordView
{
  public abstract void setPasswordType(PasswordType passwordType);

  public abstract void setPassword(String password);

  public abstract String getPassWord();

  public abstract void setPasswordVisibility(boolean visible);

  public abstract void togglePasswordVisibility();

  public abstract void clearPassword();

  public abstract int getCursorIndex();

  public abstract void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);
}
