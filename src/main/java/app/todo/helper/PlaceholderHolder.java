/*
 * Declares an empty class with no fields or methods.
 */
package app.todo.helper;

public class PlaceholderHolder {
}
