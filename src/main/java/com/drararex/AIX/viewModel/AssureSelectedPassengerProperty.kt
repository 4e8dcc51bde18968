package com.drararex.AIX.viewModel
