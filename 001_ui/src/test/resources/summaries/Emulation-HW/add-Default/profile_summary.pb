{
  "settings": {"mode": "HW_EMU"},
  "summary": {"entries": [{"name": "Total kernel execution time", "value": {"value": 0.512, "unit": "ms"}}]},
  "runSummary": {"entries": [{"device": {"name": "board_dma_1-0"}, "time": {"value": 2500.5, "unit": "ms"}}]},
  "apiCalls": {"entries": [
    {"name": "clCreateProgramWithBinary", "calls": 1, "totalTime": {"value": 1.25}, "minTime": {"value": 1.25}, "avgTime": {"value": 1.25}, "maxTime": {"value": 1.25}},
    {"name": "clEnqueueTask", "calls": 1, "totalTime": {"value": 0.02}, "minTime": {"value": 0.02}, "avgTime": {"value": 0.02}, "maxTime": {"value": 0.02}}
  ]},
  "kernelExec": {"entries": [
    {"kernel": {"name": "krnl_vadd"}, "enqueueCount": 1, "totalTime": {"value": 0.512}, "minTime": {"value": 0.512}, "avgTime": {"value": 0.512}, "maxTime": {"value": 0.512}}
  ]},
  "cuUtil": {"entries": [
    {"computeUnit": {"name": "krnl_vadd_1", "kernel": {"name": "krnl_vadd"}}, "device": {"name": "board_dma_1-0"}, "calls": 1,
     "totalTime": {"value": 0.512}, "minTime": {"value": 0.512}, "avgTime": {"value": 0.512}, "maxTime": {"value": 0.512}, "clockFrequency": {"value": 300}}
  ]}
}
