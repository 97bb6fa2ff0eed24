// Stands for kotlinx.coroutines' Job: a supervisor job, every call handed on to a real SupervisorJob.
package z3

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class t0_2 : Job by SupervisorJob()
