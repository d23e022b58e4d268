package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.viewmodel

/**
A sealed class representing the status of a view model operation.
 */
sealed class ViewModelStatus {
    /**
     * Class representing a successful view model operation.
     * @property success The number of rows affected by the operation.
     */
    class SUCCESS(
        val success     :   Number,
        val type        :   Type
    )   : ViewModelStatus() {
        /**
         * Enum class representing the type of operation performed by view model.
         */
        enum class Type {
            /**
             * Insert operation.
             */
            VM_INSERT,
            /**
             * Update operation.
             */
            VM_UPDATE,
            /**
             * Delete operation.
             */
            VM_DELETE,
            /**
             * Query operation.
             */
            VM_QUERY
        }
    }
    /**
     * Class representing an exception encountered during a view model operation.
     * @property exception The exception message.
     */
    class EXCEPTION(
        val exception   :   String,
        val type        :   Type
    )   : ViewModelStatus() {
        /**
         * Enum class representing the type of operation performed by view model.
         */
        enum class Type {
            /**
             * Each status class declares its own nested Type enum, so EXCEPTION.Type.VM_INSERT and
             * SUCCESS.Type.VM_INSERT are different types. A value from one cannot be passed where
             * another is expected, and matching across classes has to go by name.
             */
            VM_INSERT,
            VM_UPDATE,
            VM_DELETE,
            VM_QUERY
        }
    }
    /**
     * Class representing an error encountered during a view model operation.
     * @property error The error message.
     */
    class ERROR(
        val error       :   String,
        val type        :   Type
    )   : ViewModelStatus() {
        /**
         * Enum class representing the type of operation performed by view model.
         */
        enum class Type {
            /**
             * These entries carry the same names as the other Type enums so that a name-based
             * match such as valueOf(other.name) keeps working. An entry added here needs adding to
             * every sibling enum.
             */
            VM_INSERT,
            VM_UPDATE,
            VM_DELETE,
            VM_QUERY
        }
    }
    /**
     * Class representing a failed view model operation.
     * @property fail The failure message.
     */
    class FAIL(
        val fail        :   String,
        val type        :   Type
    )   : ViewModelStatus() {
        /**
         * Enum class representing the type of operation performed by view model.
         */
        enum class Type {
            VM_INSERT,
            VM_UPDATE,
            VM_DELETE,
            VM_QUERY
        }
    }
    /**
     * Class representing the finished state of a view model operation.
     * @property stared Indicates whether the operation was successful or not.
     */
    class FINISHED(
        val stared      :   Boolean,
        val type        :   Type
    )   : ViewModelStatus() {
        /**
         * Enum class representing the type of operation performed by view model.
         */
        enum class Type {
            /**
             * The stared flag is carried as given, and nothing in this class derives it from the
             * operation's outcome.
             */
            VM_INSERT,
            VM_UPDATE,
            VM_DELETE,
            VM_QUERY
        }
    }
    /**
     * Class representing the started state of a view model operation.
     * @property stared Indicates whether the operation was successful or not.
     */
    class STARTED(
        val stared      :   Boolean,
        val type        :   Type
    )   : ViewModelStatus() {
        /**
         * Enum class representing the type of operation performed by view model.
         */
        enum class Type {
            /**
             * The names here must stay identical to those in FINISHED.Type, so a STARTED status
             * can be paired with its FINISHED status by type name.
             */
            VM_INSERT,
            VM_UPDATE,
            VM_DELETE,
            VM_QUERY
        }
    }
}
