package com.dordalin.list.adapter
