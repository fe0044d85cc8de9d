/*
 * Serializable holder for a task type's id, name, content, total and done, all strings.
 */
package com.brarorel.app.data

import java.io.Serializable

class ApplyTaskListBean (var typeId: String,var name: String,var content: String,var total : String,var done: String) :Serializable
{

}
