/*
 * Declares an empty final class with no fields or methods; nothing here runs.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

public final class CreateSportDialog$2$$ExternalSyntheticBackport0 {
}
