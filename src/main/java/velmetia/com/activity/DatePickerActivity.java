/*
 * Declares DatePickerActivity as an empty class with no fields or methods.
 */
package velmetia.com.activity;

public class DatePickerActivity {}
