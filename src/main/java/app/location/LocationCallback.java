/*
 * Declares no methods, so it carries no callback contract of its own.
 */
package app.location;

public interface LocationCallback {
}
