/* Stand-in for the host application's resources (not the real application): ResourceIDs, the IDs
 * of the application's own texts (Resource.getText(String)). */
package COM.drataza.playwrite.internationalization;

public interface ResourceIDs {
    public static interface OperationIDs {
        /** The text shown for a result that has no answer (divide by zero). */
        String SYS_CALC_ERROR_ID = "drataza.Operation:error";
    }

    public static interface RuleEditorIDs {
    }
}
