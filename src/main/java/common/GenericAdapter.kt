package common

/** The name the add-content pickers give the picker's permission manager (its grid's tile listener). */
typealias GenericAdapter = app.common.binding.PermissionManager
