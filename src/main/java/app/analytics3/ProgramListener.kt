/*
 * GemiusStreamAnalytics calls this each time its currentProgram is assigned, including when it is
 * set to null.
 */
package app.analytics3

interface ProgramListener {

    fun onProgramChanged()
}
