/*
 * The two legal documents: terms of use and privacy policy.
 */
package bumble.android.ui;

enum LegalDocument {
  TERMS_OF_USE,
  PRIVACY_POLICY
}
